// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.command;

public interface CommandSender {

	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
