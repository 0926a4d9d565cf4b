// Stand-in for the Bukkit server API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerCommandPreprocessEvent extends Event implements Cancellable {

	private final Player player;
	/**
	 * Final here; Bukkit lets listeners change it through setMessage.
	 */
	private final String message;
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	/** The typed line, with its slash. */
	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
