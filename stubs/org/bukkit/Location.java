// Stand-in for Bukkit's Location: a height in a world, all that the plug-in reads.
package org.bukkit;

public class Location {
	public final World world;
	public final double y;

	public Location(World world, double y) {
		this.world = world;
		this.y = y;
	}
	public int getBlockY() {
		return (int) Math.floor(y);
	}
}
