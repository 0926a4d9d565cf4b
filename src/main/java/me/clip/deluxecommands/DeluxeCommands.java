/*
 * Plugin entry point that wires the command system together. onEnable first picks an Announcer for
 * the server's internal package version and disables the plugin when none fits. It then writes and
 * reloads the config, builds the DeluxeCommand registry from it, registers the listener and the
 * command executor, and hooks a placeholder plugin if one is present. sendCommandText renders a
 * command's configured lines for a player: placeholders and built-in tokens are replaced, tagged
 * lines run commands or send plain text, and the rest go out as JSON through the Announcer.
 */
package me.clip.deluxecommands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import me.clip.deluxecommands.compatibility.Announcer;
import me.clip.deluxecommands.compatibility.Announcer_1_10_R1;
import me.clip.deluxecommands.compatibility.Announcer_1_11_R1;
import me.clip.deluxecommands.compatibility.Announcer_1_12_R1;
import me.clip.deluxecommands.compatibility.Announcer_1_13_R1;
import me.clip.deluxecommands.compatibility.Announcer_1_13_R2;
import me.clip.deluxecommands.compatibility.Announcer_1_14_R1;
import me.clip.deluxecommands.compatibility.Announcer_1_15_R1;
import me.clip.deluxecommands.compatibility.Announcer_1_16_R1;
import me.clip.deluxecommands.compatibility.Announcer_1_16_R2;
import me.clip.deluxecommands.compatibility.Announcer_1_7_10;
import me.clip.deluxecommands.compatibility.Announcer_1_8_1;
import me.clip.deluxecommands.compatibility.Announcer_1_8_3;
import me.clip.deluxecommands.compatibility.Announcer_1_8_4;
import me.clip.deluxecommands.compatibility.Announcer_1_9_1;
import me.clip.deluxecommands.compatibility.Announcer_1_9_2;
import me.clip.deluxecommands.placeholders.DeluxeChatPlaceholders;
import me.clip.deluxecommands.placeholders.PlaceholderAPIPlaceholders;
import me.clip.deluxecommands.placeholders.Placeholders;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class DeluxeCommands extends JavaPlugin {

	/**
	 * Chosen by setupCompatibility and used for every JSON line; onEnable only goes on when it is
	 * set.
	 */
	private Announcer announcer;
	/**
	 * Stays null when neither placeholder plugin is installed, and sendCommandText then skips
	 * placeholder replacement.
	 */
	private Placeholders placeholders;
	
	public void onEnable() {
		if (setupCompatibility()) {
			getLogger().info("Successfully setup compatibility for your server version!");
			// The config must be written and reloaded before loadCommands reads the commands
			// section.
			loadCfg();
			getLogger().info(loadCommands() + " commands loaded!");
			new CommandListener(this);
			new DeluxeCommandsCmdExecutor(this);
			if (setupPlaceholderHook()) {
				getLogger().info("Hooked into " + placeholders.getPlugin() + " for placeholders!");
			} else {
				getLogger().info("Could not establish a hook with PlaceholderAPI or DeluxeChat!");
				getLogger().warning("Placeholders will not be available!");
			}
		} else {
			getLogger().severe("Your server is not running a Spigot/Bukkit version that is compatible with this plugin!");
			getLogger().severe("DeluxeCommands will now disable!");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	public void onDisable() {
		DeluxeCommand.unloadAll();
	}
	
	/**
	 * Prepares the config file: it sets the header, then either gives existing commands target
	 * settings they lack or adds a sample command when there is no commands section.
	 */
	private void loadCfg() {
		FileConfiguration c = getConfig();
		c.options().header("DeluxeCommands v" + getDescription().getVersion() + " Main configuration" + 
				"\nCreated by example_dev" + 
				"\n" + 
				"\nCreate commands below!" + 
				"\nCommand format is as follows:" + 
				"\n" +
				"\ncommands:" + 
				"\n  <command_with_no_slash>:" +
				"\n    permission: <permission to use the command>" + 
				"\n    no_permission_message: <message to send when players do not have permission>" + 
				"\n    message:" + 
				"\n    - '[text]<regular text here if you start the line with the [text] identifier'" +
				"\n    - '[playercommand] spawn'" +
				"\n    - '[consolecommand] eco give %executor% 100'" + 
				"\n    - '{\"text\": \"JSON text here\"}'" + 
				"\n    - '{\"text\": \"To have multiple JSON components in the same line\"}&&{\"text\": \"you must use the && operator between them!\"}'" + 
				"\n    target_permission: <permission to use the command with a player argument at the end: /<command> (player)>" + 
				"\n    target_no_permission_message: <message to send when players do not have permission to specify a target to set placeholders for>" + 
				"\n    target_message:" + 
				"\n    - '[text]<You do not have to specify this option, only if you want separate messages when a target is defined>'" +
				"\n    - '{\"text\": \"%player%'s stats:\"}'" + 
				"\n    - '{\"text\": \"This message is only if you want a separate message defined when a\"}&&{\"text\": \" target player is specified in the command!\"}'" +
				"\n    aliases:" +
				"\n    - 'somealiasforthiscommand'" + 
				"\n" +
				"\nYou can now add a new entry to define different aliases per command!" + 
				"\n simply add the \"aliases\" option to the commands you would like to define aliases for!" + 
				"\nDeluxeCommands will detect if you have DeluxeChat or PlaceholderAPI installed! You can use any placeholders you have enabled!");
		if (c.isConfigurationSection("commands")) {
			Set<String> commands = c.getConfigurationSection("commands").getKeys(false);
			for (String cmd : commands) {
				// set writes the value into the file, so a command missing target_permission gets
				// a real permission node that players need before naming another player.
				if (!c.contains("commands." + cmd + ".target_permission")) {
					c.set("commands." + cmd + ".target_permission", "some.custom.targetpermission");
				}
				if (!c.contains("commands." + cmd + ".target_no_permission_message")) {
					c.set("commands." + cmd + ".target_no_permission_message", "&cYou don't have permission to view this command with a target player argument!");
				}
			}
		} else {
			c.addDefault("commands.somecustomcommand.permission", "some.custom.permission");
			c.addDefault("commands.somecustomcommand.no_permission_message", "&cYou don't have permission to use this command!");
			c.addDefault("commands.somecustomcommand.target_permission", "some.custom.target_permission");
			c.addDefault("commands.somecustomcommand.target_no_permission_message", "&cYou don't have permission to view this command with a target player argument!");
			c.addDefault("commands.somecustomcommand.message", Arrays.asList("{\"text\": \"--------\"}", "{\"text\": \"This is your \"}&&{\"text\": \"custom JSON text command showing placeholders specific to you!!\"}", "{\"text\": \"--------\"}"));
			// The other sample keys reach the file through copyDefaults below, while this one is
			// placed in the config directly.
			c.set("commands.somecustomcommand.target_message", Arrays.asList("{\"text\": \"--------\"}", "{\"text\": \"This message is optional if you want to show a different message when\"}&&{\"text\": \" %player% is specified at the end of the command\"}", "{\"text\": \"--------\"}"));
		}
		
		// copyDefaults makes the save write the added defaults into the file, and the reload then
		// reads the saved file back into memory.
		c.options().copyDefaults(true);
		saveConfig();
		reloadConfig();
	}
	
	/**
	 * Rebuilds the registry from the config and returns how many commands it holds. A key without
	 * a non-empty message list creates no command. Keys that differ only in case collapse into one
	 * lowercased entry, so the count can be below the number of keys.
	 */
	private int loadCommands() {
		DeluxeCommand.unloadAll();
		if (getConfig().isConfigurationSection("commands")) {
			Set<String> keys = getConfig().getConfigurationSection("commands").getKeys(false);
				if (keys != null && !keys.isEmpty()) {
					for (String key : keys) {
						// A missing permission is passed as null, which DeluxeCommand treats as
						// open to everyone.
						String perm = getConfig().getString("commands." + key + ".permission");
						String noPermsMessage = getConfig().getString("commands." + key + ".no_permission_message");
						
						if (noPermsMessage == null || noPermsMessage.isEmpty()) {
							noPermsMessage = "&cYou don't have permission to do that!";
						}
						String tPerm = getConfig().getString("commands." + key + ".target_permission");
						String noTPermMessage = getConfig().getString("commands." + key + ".target_no_permission_message");
						
						if (noTPermMessage == null || noTPermMessage.isEmpty()) {
							noTPermMessage = "&cYou don't have permission to view this command with a target player argument!";
						}
						List<String> message = getConfig().getStringList("commands." + key + ".message");
						DeluxeCommand cmd = null;
						if (message != null && !message.isEmpty()) {
							cmd = new DeluxeCommand(key.toLowerCase(), perm, noPermsMessage, message, tPerm, noTPermMessage);
							// Only a present target_message is set; otherwise getTargetJsonMessage
							// falls back to message.
							if (getConfig().contains("commands." + key + ".target_message")) {
								cmd.setTargetJsonMessage(getConfig().getStringList("commands." + key + ".target_message"));
							}
							if (getConfig().contains("commands." + key + ".aliases")) {
								cmd.setAliases(getConfig().getStringList("commands." + key + ".aliases"));
							}
						}
					}
				}
		}
		
		return DeluxeCommand.getLoadedCommandAmount();
	}
	
	/**
	 * Reads the file first, saves it back, then rebuilds the registry; unlike loadCfg, it adds no
	 * defaults.
	 */
	protected void relCfg() {
		reloadConfig();
		saveConfig();
		loadCommands();
	}
	
	/**
	 * p receives the output and is named by %executor%; target only decides whose placeholders
	 * fill the lines. For example, a target message for Steve run by Alex shows Steve's values,
	 * with %executor% as Alex.
	 */
	protected void sendCommandText(Player p, List<String> lines, Player target) {
		if (lines == null || lines.isEmpty()) return;
		
		if (placeholders != null) lines = placeholders.setPlaceholders(target,lines);
		// The placeholder hook may hand back null, which ends the call with nothing sent.
		if (lines == null) return;
		for (String line : lines) {
			line = line.replace("%executor%", p.getName());
			if (line.contains("%online%")){
				line = line.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
			}
			
			// Tags are checked in order, and each tagged line is handled and then skipped with
			// continue; replace removes every copy of the tag, not only the leading one.
			if (line.startsWith("[text]")) {
				line = line.replace("[text]", "");
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
				continue;
			} else if (line.startsWith("[consolecommand]")) {
				line = line.replace("[consolecommand]", "");
				// Exactly one space after the tag is dropped, so "[consolecommand] eco give" runs
				// "eco give".
				if (line.startsWith(" ")) line = line.substring(1);
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
				continue;
			} else if (line.startsWith("[playercommand]")) {
				line = line.replace("[playercommand]", "");
				if (line.startsWith(" ")) line = line.substring(1);
				p.performCommand(line);
				continue;
			} else if (line.startsWith("[commandevent]")) {
				line = line.replace("[commandevent]", "");
				if (line.startsWith(" ")) line = line.substring(1);
				// Firing a preprocess event lets the plugin's own listener match another
				// DeluxeCommand; callEvent only informs listeners and does not run the command on
				// the server.
				Bukkit.getPluginManager().callEvent(new PlayerCommandPreprocessEvent(p, "/" + line));
				continue;
			}
			
			// Parts joined by && become separate JSON components of one line, e.g. two text
			// objects shown side by side.
			if (line.contains("&&")) {
				String[] parts = line.split("&&");
				List<String> components = new ArrayList<String>();
				for (String part : parts) {
					components.add(part);
				}
				
				announcer.send(p, components);
			} else {
				announcer.send(p, line);
			}
		}
	}
	
	private boolean setupPlaceholderHook() {
		// PlaceholderAPI is preferred when both plugins are present.
		if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
			placeholders = new PlaceholderAPIPlaceholders();
		} else if (Bukkit.getPluginManager().getPlugin("DeluxeChat") != null) {
			placeholders = new DeluxeChatPlaceholders();
		}
		return placeholders != null;
	}
	
	/**
	 * Maps the server's internal package version to an Announcer; returns false when the name
	 * cannot be read or the version is not listed.
	 */
	private boolean setupCompatibility() {

		String version;

		// NMS version from the server package, e.g. org.bukkit.craftbukkit.v1_16_R2
		try {
			// Dots are swapped for commas before splitting, because split takes a regex; for
			// example, org,bukkit,craftbukkit,v1_16_R2 gives v1_16_R2 at index 3. A name with
			// fewer than four segments throws and falls into the catch.
			version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		} catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
		
		if (version.equals("v1_7_R4")) {
			announcer = new Announcer_1_7_10();
		} else if (version.equals("v1_8_R1")) {
			announcer = new Announcer_1_8_1();
		} else if (version.equals("v1_8_R2")) {
			announcer = new Announcer_1_8_3();
		} else if (version.equals("v1_8_R3")) {
			announcer = new Announcer_1_8_4();
		} else if (version.equals("v1_9_R1")) {
			announcer = new Announcer_1_9_1();
		} else if (version.equals("v1_9_R2")) {
			announcer = new Announcer_1_9_2();
		} else if (version.equals("v1_10_R1")) {
			announcer = new Announcer_1_10_R1();
		} else if (version.equals("v1_11_R1")) {
			announcer = new Announcer_1_11_R1();
		} else if (version.equals("v1_12_R1")) {
			announcer = new Announcer_1_12_R1();
		} else if (version.equals("v1_13_R1")) {
			announcer = new Announcer_1_13_R1();
		} else if (version.equals("v1_13_R2")) {
			announcer = new Announcer_1_13_R2();
		} else if (version.equals("v1_14_R1")) {
			announcer = new Announcer_1_14_R1();
		} else if (version.matches("v1_15_R1")) {
			announcer = new Announcer_1_15_R1();
		} else if (version.matches("v1_16_R1")) {
			announcer = new Announcer_1_16_R1();
		} else if (version.matches("v1_16_R2")) {
			announcer = new Announcer_1_16_R2();
		}
		// announcer is only assigned in this method, so a non-null value means a version matched.
		if (announcer != null) {
			return true;
		}
		return false;
	}
}
