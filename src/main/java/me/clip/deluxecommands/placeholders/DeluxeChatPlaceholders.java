/*
 * Fills placeholders in a player's lines by handing them unchanged to DeluxeChat's
 * PlaceholderHandler and returning its list.
 */
package me.clip.deluxecommands.placeholders;

import java.util.List;

import me.clip.deluxechat.placeholders.PlaceholderHandler;

import org.bukkit.entity.Player;

public class DeluxeChatPlaceholders implements Placeholders {
    @Override
    public List<String> setPlaceholders(Player p, List<String> text) {
        return PlaceholderHandler.setPlaceholders(p, text);
    }

    @Override
    public String getPlugin() {
        // Fixed name of the backing plugin.
        return "DeluxeChat";
    }
}
