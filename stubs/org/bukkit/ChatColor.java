// Stand-in for Bukkit's ChatColor: the colours Main uses, each printing as its § code.
package org.bukkit;

public enum ChatColor {
	AQUA, DARK_GRAY, GRAY, GREEN, RED, WHITE;

	@Override
	public String toString() {
		return "§" + "b87acf".charAt(ordinal());
	}
}
