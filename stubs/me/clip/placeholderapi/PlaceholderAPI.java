// Stand-in for the PlaceholderAPI plugin (no registry serves it): fills the player name alone.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

	/** A new list with the player's name put in for %player% and %player_name%. */
	public static List<String> setPlaceholders(Player p, List<String> text) {
		List<String> filled = new ArrayList<String>();
		for (String line : text) {
			// Two names only; PlaceholderAPI fills every registered placeholder.
			filled.add(line.replace("%player%", p.getName()).replace("%player_name%", p.getName()));
		}
		return filled;
	}
}
