// Stand-in for a Bukkit player on the stand-in server.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	public final String name;
	public boolean op;
	public Location location;
	public double health = 20;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}
	public boolean isOp() {
		return op;
	}
	@Override
	public void sendMessage(String message) {
		server.sendMessage("[" + name + "] " + message);
	}
	public Location getLocation() {
		return location;
	}
	public World getWorld() {
		return location.world;
	}
	public void teleport(Location location) {
		this.location = location;
	}
	/**
	 * Any value is kept here; Bukkit throws IllegalArgumentException outside 0 to maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}
	public void performCommand(String command) {
		server.dispatch(this, command);
	}
}
