// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names and runs it from console lines.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private String folder;
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		server.folder = args.length > 0 ? args[0] : "plugins";
		server.load();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			server.run(line);
		}
		server.plugin.onDisable();
	}
	private void load() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, description.getString("name")));
		plugin.onEnable();
	}
	private void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" +", 2);
		Player player = words.length > 1 ? players.get(words[0]) : null;
		if (words[0].equals("join")) {
			players.put(words[1], new Player(this, words[1], world.getSpawnLocation()));
		} else if (words[0].equals("op")) {
			players.get(words[1]).op = true;
		} else if (line.equals("reload")) {
			plugin.onDisable();
			pluginManager.listeners.clear();
			load();
		} else if (player != null && words[1].startsWith("/")) {
			dispatch(player, words[1].substring(1));
		} else if (player != null && words[1].startsWith("move ")) {
			player.location = new Location(world, Double.parseDouble(words[1].substring(5)));
			pluginManager.callEvent(new PlayerMoveEvent(player));
			System.out.println(player.name + " y=" + player.location.y + " health=" + player.health);
		} else {
			dispatch(this, line);
		}
	}
	public void dispatch(CommandSender sender, String command) {
		String[] words = command.trim().split(" +");
		if (plugin.getDescription().contains("commands." + words[0].toLowerCase())) {
			// The result of onCommand is ignored here; Bukkit sends the command's usage text when
			// it is false.
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command: " + words[0]);
		}
	}
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	@Override
	public void sendMessage(String message) {
		System.out.println(message.replaceAll("§.", ""));
	}
}
