/*
 * A Bukkit plugin that keeps players above a configured height. When a move leaves a player's
 * block Y below void.min, it runs void.command as that player, or teleports them to the world
 * spawn if no command is set, and sets their health to 20. onEnable registers the class as its own
 * listener and checks both config keys once. onCommand lets operators change the keys through
 * /void and saves after each change, and onMove reads the same config on every move, so changes
 * apply at once.
 */
package me.mikael.avoid;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	
	@Override
	public void onEnable() {
		System.out.println("AntiVoid er oppe!");
		// Registering this instance as a listener is what delivers PlayerMoveEvent to onMove;
		// without it the plugin only answers commands.
		this.getServer().getPluginManager().registerEvents(this, this);
		
		FileConfiguration conf = this.getConfig();
		// A missing key gives null here, which isInt rejects, so a missing command passes this
		// check while a missing void.min triggers the reset.
		String command = conf.getString("void.command");
		// A numeric command or a non-numeric lowest point means the config is broken
		if (isInt(command) || !isInt(conf.getString("void.min"))) {
			// The reset is saved once, whoever is online. Each online operator gets the message.
			for (Player online : Bukkit.getOnlinePlayers()) {
				if (online.isOp()) {
					String error = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.GRAY + " " + "Config was wrong, resetting command to " + ChatColor.GREEN + "/spawn" + ChatColor.GRAY + " and lowest point to " + ChatColor.GREEN + "0";
					online.sendMessage(error);
				}
			}
			conf.set("void.command", "spawn");
			conf.set("void.min", 0);
			this.saveConfig();
		}
	}
	@Override
	public void onDisable() {
		System.out.println("AntiVoid er nede!");
	}
	
	/**
	 * Integer.parseInt accepts only an optional sign and decimal digits within int range, so
	 * "12.5", "", "3000000000" and null all return false.
	 */
	public static boolean isInt(String s)
	{
	    try
	    { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException nfe) 
	    {          
	        return false; 
	    } 
	    // only got here if we didn't return false
	    return true;
	}
	
	/**
	 * The match is on the alias typed, not on cmd, and the method returns true on every path, so
	 * Bukkit never prints its own usage text; an unknown first argument such as "/void foo" gets
	 * no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("void")){
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.isOp()){
					FileConfiguration conf = this.getConfig();
					if (args.length == 0){
						p.sendMessage(ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.WHITE + " Anti-Void " + ChatColor.WHITE + "("+this.getDescription().getVersion() + ")" + " by " + ChatColor.GRAY + "Plugwright");
						p.sendMessage(ChatColor.GRAY + "/void set <integer> " + ChatColor.WHITE + "(Setting lowest point)");
						p.sendMessage(ChatColor.GRAY + "/void command <command> " + ChatColor.WHITE + "(Setting lowest point command)");
						p.sendMessage(ChatColor.GRAY + "/void info " + ChatColor.WHITE + "(Getting AntiVoid info)");
						p.sendMessage("");
					} else if ( args[0].equalsIgnoreCase("set") ) {
						// Exactly one argument is accepted, so the command stored below is
						// always a single word with no spaces.
						if ( args.length == 2 ) {
							if (isInt(args[1])){
								// Parsing again cannot throw here, because isInt has just accepted
								// the same string.
								int number = Integer.parseInt(args[1]);
								conf.set("void.min", number);
								this.saveConfig();
								String success = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.GRAY + " " + "Setting lowest point to " + ChatColor.GREEN + number;
								p.sendMessage(success);
							} else {
								String error = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.RED + " " + "Lowest point can not be a string! Usage: /void set <integer>";
								p.sendMessage(error);
							}
						} else {
							p.sendMessage(ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.GRAY + " " + "Usage: /void set <integer>");	
						}
					} else if ( args[0].equalsIgnoreCase("command") ) {
						if ( args.length == 2 ) {
							// Numeric commands are refused here for the same reason onEnable
							// treats them as broken, so a value saved here survives the next
							// startup check.
							if (isInt(args[1])){
								String error = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.RED + " " + "Lowest point command can not be a integer! Usage: /void command <command>";
								p.sendMessage(error);
							} else {
								// The word is later handed to performCommand as stored, so "spawn"
								// runs the spawn command for the player.
								String command = args[1];
								conf.set("void.command", command);
								this.saveConfig();
								String success = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.GRAY + " " + "Setting lowest point command to " + ChatColor.GREEN + command;
								p.sendMessage(success);
							}
						} else {
							p.sendMessage(ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.GRAY + " " + "Usage: /void command <command>");
						}
					} else if (args[0].equalsIgnoreCase("info")) {
						String command = conf.getString("void.command");
						// getInt falls back to 0 when the key is absent or not an int, so info can
						// show 0 even if nothing was set.
						int number = conf.getInt("void.min");
						String info = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.GRAY + " " + "Lowest point is " + ChatColor.GREEN + number + ChatColor.GRAY + " and lowest point command is " + ChatColor.GREEN + command;
						p.sendMessage(info);
					}
				} else {
					p.sendMessage(ChatColor.WHITE + "Anti-Void " + ChatColor.WHITE + "("+this.getDescription().getVersion() + ")");
					p.sendMessage(ChatColor.WHITE + "By - " + ChatColor.GRAY + "Plugwright.");
				}	
			} else {
				String error = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.RED + " " + "Console can not run these commands.";
				sender.sendMessage(error);
			}
		}
		return true;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player player = e.getPlayer();
		FileConfiguration conf = this.getConfig();
		if(conf.contains("void.min")){
			int number = conf.getInt("void.min");
			// getBlockY is the floored Y, so with void.min 0 a player at Y -1.3 is at block -2 and
			// triggers, while Y 0.5 is block 0 and does not.
			if(player.getLocation().getBlockY() < number){
				if(conf.contains("void.command")){
					String command = conf.getString("void.command");
					// This runs on every move event while the player stays below the limit, so the
					// command repeats until it actually lifts them.
					player.performCommand(command);
					player.setHealth(20.0);
				} else {
					Location spawn = player.getWorld().getSpawnLocation();
					player.teleport(spawn);
					player.setHealth(20.0);
					// Non-operators are teleported silently; only operators get the hint to set a
					// command.
					if (!player.isOp()) {
						return;
					}
					String error = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.RED + " " + "No commando inserted in config! Usage: /void command <command>";
					player.sendMessage(error);
				}
			}
		} else {
			// Without void.min, this branch runs whatever the height.
			Location spawn = player.getWorld().getSpawnLocation();
			player.teleport(spawn);
			player.setHealth(20.0);
			// Any player's move writes the default. After that, later moves take the height
			// check above.
			conf.set("void.min", 0);
			this.saveConfig();
			if (!player.isOp()) {
				return;
			}
			// The saved 0 is now in the config, so this message is sent once per missing key
			// rather than on every move.
			String error = ChatColor.DARK_GRAY + "⎜" + ChatColor.AQUA + " " + "AntiVoid" + ChatColor.DARK_GRAY + " " + "⎜" + ChatColor.RED + " " + "No lowest point inserted in config! Setting lowest point to 0";
			player.sendMessage(error);
		}
	}	
}
