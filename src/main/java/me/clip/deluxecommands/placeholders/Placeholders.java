/*
 * Contract for placeholder backends: fill a player's lines and name the backing plugin.
 */
package me.clip.deluxecommands.placeholders;

import java.util.List;

import org.bukkit.entity.Player;

public interface Placeholders {

    List<String> setPlaceholders(Player p, List<String> msg);

    String getPlugin();
}
