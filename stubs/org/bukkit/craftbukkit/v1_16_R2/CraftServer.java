// Stand-in for a CraftBukkit server of revision v1_16_R2 (no registry serves it): loads the plug-in
// that plugin.yml names, runs its commands and vanilla tellraw, and reads console lines.
package org.bukkit.craftbukkit.v1_16_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final JavaPlugin plugin;
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public String getName() {
			return "Console";
		}

		public boolean hasPermission(String permission) {
			return true;
		}

		public void sendMessage(String message) {
			System.out.println("[Console] " + message);
		}
	};

	/** Starts with the plugin that plugin.yml on the class path names; installed are the other plugins to report. */
	public CraftServer(File pluginsFolder, String... installed) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		for (String name : installed) {
			pluginManager.addPlugin(name, () -> { });
		}
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, pluginsFolder);
		pluginManager.addPlugin(description.getName(), plugin);
		for (String name : description.getCommands().keySet()) {
			commands.put(name, new PluginCommand(name));
		}
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
		CraftServer server = new CraftServer(new File("plugins"), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
			String[] words = line.split(" ");
			if (words[0].equals("join")) {
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("chat")) {
				server.chat(server.getPlayer(words[1]), line.split(" ", 3)[2]);
			} else {
				server.dispatchCommand(server.console, line);
			}
		}
		server.stop();
	}

	public CraftPlayer join(String name, String... permissions) {
		CraftPlayer player = new CraftPlayer(name, permissions);
		players.put(name.toLowerCase(), player);
		return player;
	}

	/** The player types a line that starts with a slash: listeners see it first, and may cancel it. */
	public void chat(Player player, String message) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			dispatchCommand(player, message.substring(1));
		}
	}

	public void stop() {
		pluginManager.disablePlugin(plugin);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<CraftPlayer> getOnlinePlayers() {
		return players.values();
	}

	public CraftPlayer getPlayer(String name) {
		String key = name.toLowerCase();
		if (players.containsKey(key)) return players.get(key);
		// Takes the first prefix match in join order; CraftBukkit picks the one closest in length.
		for (Map.Entry<String, CraftPlayer> e : players.entrySet()) {
			if (e.getKey().startsWith(key)) return e.getValue();
		}
		return null;
	}

	/** Runs the plugin's commands and vanilla `tellraw PLAYER JSON`; any other command is unknown. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only plugin.yml names are found here, not aliases, which CraftBukkit's command map also
		// registers.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null) {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		String[] tellraw = commandLine.split(" ", 3);
		// Only an online name is a target here; vanilla tellraw also accepts entity selectors.
		if (tellraw[0].equalsIgnoreCase("tellraw") && tellraw.length == 3 && players.containsKey(tellraw[1].toLowerCase())) {
			players.get(tellraw[1].toLowerCase()).sendMessage(TextComponent.toLegacyText(ComponentSerializer.parse(tellraw[2])));
			return true;
		}
		// CraftBukkit sends its own unknown-command text instead of echoing the line.
		sender.sendMessage("Unknown command: " + commandLine);
		return false;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}
