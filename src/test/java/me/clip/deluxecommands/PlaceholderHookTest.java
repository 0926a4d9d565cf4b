/*
 * Checks how the target message is filled, depending on which placeholder plugins the server
 * reports as installed.
 */
package me.clip.deluxecommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlaceholderHookTest {

	@TempDir
	Path plugins;

	private String targetMessage(String... installed) throws Exception {
		// Each call gets its own folder named by the joined plugin names, since Servers.start
		// cannot copy config.yml twice into one; no names resolves to the folder itself.
		CraftServer server = Servers.start(plugins.resolve(String.join("", installed)), true, installed);
		server.join("Alex");
		return Servers.type(server, server.join("Steve", "show.target"), "/show Alex").get(0);
	}

	@Test
	void targetMessageIsFilledThroughTheHookedPlugin() throws Exception {
		assertEquals("Stats of Alex Alex", targetMessage("PlaceholderAPI", "DeluxeChat"));
		assertEquals("Stats of Alex %player_name%", targetMessage("DeluxeChat"));
		assertEquals("Stats of %player% %player_name%", targetMessage());
	}
}
