// Stand-in for Bukkit's CommandSender: who types commands and is told the answers.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
