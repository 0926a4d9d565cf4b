/*
 * Checks the admin command on a running server. Before each test, after start-up, the config.yml
 * on disk is edited so the locked command is named added. Only a reload can then make added appear
 * and locked vanish. The tests compare replies, loaded labels and the saved file.
 */
package me.clip.deluxecommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeluxeCommandsCmdExecutorTest {

	@TempDir
	Path plugins;
	CraftServer server;
	CraftPlayer admin;

	@BeforeEach
	void start() throws Exception {
		server = Servers.start(plugins, true);
		admin = server.join("Admin", "deluxecommands.admin");
		// locked becomes added on disk
		String text = new String(Files.readAllBytes(Servers.config(plugins)), "UTF-8");
		// The server has already loaded locked, so memory and disk differ until a reload.
		Files.write(Servers.config(plugins), text.replace("locked:", "added:").getBytes("UTF-8"));
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		// Still 3 commands, since added only replaces locked.
		assertEquals(Collections.singletonList("\u00a7aDeluxeCommands reloaded! \u00a7f3 \u00a7acommands loaded!"), Servers.type(server, admin, "/deluxecommands reload"));
		assertNotNull(DeluxeCommand.getCommand("added"));
		assertNull(DeluxeCommand.getCommand("locked"));
		// The header line must still lead the file after the reload.
		assertTrue(new String(Files.readAllBytes(Servers.config(plugins)), "UTF-8").startsWith("# DeluxeCommands v1.0 Main configuration\n"));
	}

	@Test
	void listNamesTheCommandsAndOtherArgumentsShowUsage() {
		String list = Servers.type(server, admin, "/deluxecommands list").get(0);
		assertTrue(list.startsWith("\u00a7f3 \u00a7acommands loaded: \u00a7f"), list);
		assertTrue(list.contains("show") && list.contains("locked") && list.contains("run"), list);
		// No argument and an unknown one both get the two usage lines.
		assertEquals(2, Servers.type(server, admin, "/deluxecommands").size());
		assertEquals(2, Servers.type(server, admin, "/deluxecommands other").size());
	}

	@Test
	void playersWithoutPermissionAreRefused() {
		List<String> got = Servers.type(server, server.join("Steve"), "/deluxecommands reload");
		assertEquals(Collections.singletonList("\u00a7cYou don't have permission to do that!"), got);
		// The refused reload never ran, so added stays unloaded.
		assertNull(DeluxeCommand.getCommand("added"));
	}
}
