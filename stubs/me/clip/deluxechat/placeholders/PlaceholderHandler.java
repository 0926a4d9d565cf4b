// Stand-in for the DeluxeChat plugin (no registry serves it): fills %player% alone.
package me.clip.deluxechat.placeholders;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlaceholderHandler {

	/** A new list with the player's name put in for %player%. */
	public static List<String> setPlaceholders(Player p, List<String> text) {
		List<String> filled = new ArrayList<String>();
		for (String line : text) {
			filled.add(line.replace("%player%", p.getName()));
		}
		return filled;
	}
}
