// Stand-in for a Bukkit world: one world whose spawn is at height 64.
package org.bukkit;

public class World {
	public Location getSpawnLocation() {
		return new Location(this, 64);
	}
}
