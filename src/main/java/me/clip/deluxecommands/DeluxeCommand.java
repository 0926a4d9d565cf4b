/*
 * Holds one configured command and a static registry of every constructed instance, keyed by name.
 * Constructing an instance registers it. getCommand lowercases the input, tries the key directly,
 * then scans every command's aliases. unloadAll drops the registry, so commands must be rebuilt
 * afterwards.
 */
package me.clip.deluxecommands;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.bukkit.entity.Player;

public class DeluxeCommand {

	/**
	 * Created lazily by the first constructor and set back to null by unloadAll, so every reader
	 * checks for null.
	 */
	private static Map<String, DeluxeCommand> commands;
	private String command;
	private String permission;
	private String noPermsMessage;
	private List<String> jsonMessage;
	private String targetPermission;
	private String noPermsTargetMessage;
	private List<String> aliases;
	private List<String> targetJsonMessage;
	
	/**
	 * The name is stored as given, so callers must lowercase it for getCommand to find it; a
	 * second command with the same name replaces the first in the map.
	 */
	public DeluxeCommand(String command, String permission, String noPermsMessage, List<String> jsonMessage, String targetPerm, String noPermsTargetMessage) {
		this.command = command;
		this.permission = permission;
		this.noPermsMessage = noPermsMessage;
		this.jsonMessage = jsonMessage;
		this.targetPermission = targetPerm;
		this.noPermsTargetMessage = noPermsTargetMessage;
		if (commands == null)
			commands = new HashMap<String, DeluxeCommand>();
		
		commands.put(this.command, this);
	}
	
	public String getCommand() {
		return command;
	}
	
	public String getPermission() {
		return permission;
	}
	
	public String getNoPermissionMessage() {
		return noPermsMessage;
	}
	
	public String getNoTargetPermissionMessage() {
		return noPermsTargetMessage;
	}
	
	public List<String> getJsonMessage() {
		return jsonMessage;
	}
	
	public List<String> getTargetJsonMessage() {
		// Without a separate target message, the normal one is reused.
		return targetJsonMessage != null ? targetJsonMessage : jsonMessage;
	}
	
	public void setTargetJsonMessage(List<String> message) {
		targetJsonMessage = message;
	}
	
	public List<String> getAliases() {
		return aliases;
	}
	
	public boolean hasAliases() {
		if (aliases != null && !aliases.isEmpty()) {
			return true;
		}
		return false;
	}
	
	public void setAliases(List<String> aliases) {
		this.aliases = aliases;
	}
	
	/**
	 * A null or empty permission lets everyone use the command.
	 */
	public boolean hasPermission(Player p) {
		if (this.permission == null || this.permission.isEmpty())
			return true;
		else
			return p.hasPermission(this.permission);
	}
	
	public boolean hasTargetPermission(Player p) {
		if (this.targetPermission == null || this.targetPermission.isEmpty())
			return true;
		else
			return p.hasPermission(this.targetPermission);
	}
	
	/**
	 * Returns true for a direct key or for any alias match, which getCommand uses to return null
	 * early.
	 */
	private static boolean isCommand(String command) {
		if (commands == null) return false;
		
		if (commands.containsKey(command) && commands.get(command) != null)
			return true;
		else {
			for (Entry<String,DeluxeCommand> e : commands.entrySet()) {
				if (e.getValue().hasAliases()) {
					for (String a : e.getValue().getAliases()) {
						if (a.equals(command)) {
							return true;
						}
					}
				}
			}
			return false;
		}
	}
	
	/**
	 * When two commands share an alias, the one met first in HashMap iteration order wins, and
	 * that order is not fixed.
	 */
	private static DeluxeCommand getCommandFromAlias(String command) {
		for (Entry<String,DeluxeCommand> e : commands.entrySet()) {
			if (e.getValue().hasAliases()) {
				for (String a : e.getValue().getAliases()) {
					if (a.equals(command)) {
						return e.getValue();
					}
				}
			}
		}
		return null;
	}
	
	public static DeluxeCommand getCommand(String command) {
		// Only the input is lowercased; aliases are compared exactly, so an alias with capitals
		// never matches.
		command = command.toLowerCase();
		if (!isCommand(command)) return null;
		DeluxeCommand cmd = commands.get(command);
		if (cmd != null) return cmd;
		
		return getCommandFromAlias(command);
	}
	
	public static void unloadAll() {
		commands = null;
	}
	
	public static int getLoadedCommandAmount() {
		return commands != null ? commands.size() : 0;
	}
	
	/**
	 * Returns the registry's live key set when loaded, or a new empty set otherwise.
	 */
	public static Set<String> getCommandLabels() {
		return commands != null ? commands.keySet() : new HashSet<String>();
	}
}
