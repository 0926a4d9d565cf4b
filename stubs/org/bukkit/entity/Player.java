// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	/** Runs the command as this player, without a PlayerCommandPreprocessEvent. */
	boolean performCommand(String command);
}
