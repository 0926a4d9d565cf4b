/*
 * Serves the deluxecommands admin command. Senders without deluxecommands.admin are refused.
 * reload calls the plugin's relCfg and reports the loaded count, list joins the loaded labels, and
 * anything else prints the two usage lines. The constructor makes this object the command's
 * executor.
 */
package me.clip.deluxecommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class DeluxeCommandsCmdExecutor implements CommandExecutor {

	private DeluxeCommands plugin;
	
	public DeluxeCommandsCmdExecutor(DeluxeCommands instance) {
		plugin = instance;
		// If the plugin has no deluxecommands command, getCommand gives null and this line throws.
		plugin.getCommand("deluxecommands").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command c, String label, String[] args) {
		if (!s.hasPermission("deluxecommands.admin")) {
			msg(s, "&cYou don't have permission to do that!");
			return true;
		}
		
		if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			plugin.relCfg();
			msg(s, "&aDeluxeCommands reloaded! &f" + DeluxeCommand.getLoadedCommandAmount() + " &acommands loaded!");
		} else if (args.length > 0 && args[0].equalsIgnoreCase("list")) {
			msg(s, "&f" + DeluxeCommand.getLoadedCommandAmount() + " &acommands loaded: &f" + String.join(", ", DeluxeCommand.getCommandLabels()));
		} else {
			msg(s, "&a/deluxecommands reload &7- &freload config.yml");
			msg(s, "&a/deluxecommands list &7- &flist the loaded commands");
		}
		// True on every path, so Bukkit never adds the plugin.yml usage text.
		return true;
	}
	
	private void msg(CommandSender s, String message) {
		s.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
}
