/*
 * Test helpers: start copies config.yml in before the server constructor enables the plugin, and
 * type replays one typed line and returns only the replies to it.
 */
package me.clip.deluxecommands;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;

/**
 * Starts the stand-in server over a plugins folder, with the test config.yml when asked.
 */
class Servers {

	static CraftServer start(Path plugins, boolean withConfig, String... installed) throws Exception {
		if (withConfig) {
			Files.createDirectories(config(plugins).getParent());
			// Without REPLACE_EXISTING this throws when the file exists, so one folder takes a
			// copied config only once.
			Files.copy(Servers.class.getResourceAsStream("/config.yml"), config(plugins));
		}
		return new CraftServer(plugins.toFile(), installed);
	}

	static Path config(Path plugins) {
		return plugins.resolve("DeluxeCommands/config.yml");
	}

	/** What the player receives for typing the line. */
	static List<String> type(CraftServer server, CraftPlayer p, String line) {
		p.received.clear();
		server.chat(p, line);
		return p.received;
	}
}
