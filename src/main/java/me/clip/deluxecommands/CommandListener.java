/*
 * Intercepts player commands before the server handles them and answers those that match a
 * configured DeluxeCommand. The message is split into a command name and an optional trailing
 * player name, and the command is looked up in the static registry. The permission that fits the
 * case is checked before the plugin renders the no-target or the target message.
 */
package me.clip.deluxecommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

	private DeluxeCommands plugin;
	
	/**
	 * Registering in the constructor means creating the object is enough to start receiving
	 * events; the plugin reference is kept for sending output.
	 */
	public CommandListener(DeluxeCommands instance) {
		plugin = instance;
		Bukkit.getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler(priority = EventPriority.LOW)
	public void onCommand(PlayerCommandPreprocessEvent e) {
		
		// Every slash is removed, not only the leading one. The last space-separated word becomes
		// the target name, e.g. "/stats foo Steve" gives command "stats foo" and target "Steve".
		// When the rest names no command, the whole message is taken as the command, without target.
		String msg = e.getMessage().replace("/", "");
		String target = null;
		if (msg.contains(" ")) {
			String[] parts = msg.split(" ");
			// A trailing space leaves a single part, because split drops trailing empty strings:
			// "spawn " gives just "spawn".
			if (parts.length > 1) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < parts.length; i++) {
					if (i == parts.length - 1) {
						target = parts[i];
					} else {
						sb.append(parts[i] + " ");
					}
				}
				msg = sb.toString().trim();
			} else {
				msg = parts[0];
			}
		}
		DeluxeCommand cmd = DeluxeCommand.getCommand(msg);
		// The shortened name wins when both exist: with commands "rules" and "rules two", "/rules
		// two" runs "rules" with target "two".
		if (cmd == null && target != null) {
			cmd = DeluxeCommand.getCommand(e.getMessage().replace("/", ""));
			target = null;
		}
		if (cmd != null) {
			// Cancelling stops the server from also treating the message as a real command.
			e.setCancelled(true);
			
			Player p = e.getPlayer();
			
			if (target == null) {
				if (!cmd.hasPermission(p)) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', cmd.getNoPermissionMessage()));
					return;
				}
				plugin.sendCommandText(p, cmd.getJsonMessage(), p);
			} else {
				Player t = Bukkit.getPlayer(target);
				if (t == null) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f" + target + " &cis not online!"));
					return;
				}
				
				// Naming yourself is handled like the no-target case, with the normal permission
				// check and message.
				if (t.getName().equals(p.getName())) {
					if (!cmd.hasPermission(p)) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', cmd.getNoPermissionMessage()));
						return;
					}
					plugin.sendCommandText(p, cmd.getJsonMessage(), p);	
				} else {
					if (!cmd.hasTargetPermission(p)) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', cmd.getNoTargetPermissionMessage()));
						return;
					}
					// The target message is rendered with placeholders for t, but it is shown to
					// p.
					plugin.sendCommandText(p, cmd.getTargetJsonMessage(), t);
				}
			}
		}
	}
}
