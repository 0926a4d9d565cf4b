/*
 * Fills placeholders in a player's lines through PlaceholderAPI and returns whatever list its
 * static call gives back.
 */
package me.clip.deluxecommands.placeholders;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class PlaceholderAPIPlaceholders implements Placeholders {
    @Override
    public List<String> setPlaceholders(Player p, List<String> text) {
        return PlaceholderAPI.setPlaceholders(p, text);
    }

    @Override
    public String getPlugin() {
        // Constant label for this implementation's source.
        return "PlaceholderAPI";
    }
}
