/*
 * Sends JSON chat text by having the console run tellraw with the player's name. The list form
 * joins components into one array and goes through the same path.
 */
package me.clip.deluxecommands.compatibility;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Sends JSON chat components to a player with the vanilla tellraw command, which every supported
 * server revision has.
 */
public abstract class Announcer {

	public void send(Player p, String json) {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + p.getName() + " " + json);
	}
	
	/**
	 * The components are sent as one JSON array, so they show together as one chat line.
	 */
	public void send(Player p, List<String> components) {
		send(p, "[" + String.join(",", components) + "]");
	}
}
