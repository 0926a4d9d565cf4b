/*
 * Checks start-up in three cases. With no config, the plugin writes one holding its example
 * command. With the test config, it completes target settings and skips an empty command. Under a
 * server package of unknown revision, the plugin is neither registered nor leaves a folder behind.
 */
package me.clip.deluxecommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path plugins;

	@Test
	void firstStartWritesTheExampleCommand() throws Exception {
		// No config is copied, so the plugin must write the file itself.
		CraftServer server = Servers.start(plugins, false);
		assertNotNull(Bukkit.getPluginManager().getPlugin("DeluxeCommands"));
		assertTrue(new String(Files.readAllBytes(Servers.config(plugins)), "UTF-8").startsWith("# DeluxeCommands v1.0 Main configuration\n# Created by"));
		assertEquals(1, DeluxeCommand.getLoadedCommandAmount());
		assertEquals(Arrays.asList("\u00a7f--------", "\u00a7fThis is your \u00a7fcustom JSON text command showing placeholders specific to you!!", "\u00a7f--------"),
				Servers.type(server, server.join("Steve", "some.custom.permission"), "/somecustomcommand"));
	}

	@Test
	void existingCommandsGetTargetSettingsAndEmptyOnesAreSkipped() throws Exception {
		Servers.start(plugins, true);
		// Read back from disk, so the target settings must have been saved.
		FileConfiguration c = FileConfiguration.load(Servers.config(plugins).toFile());
		assertEquals("some.custom.targetpermission", c.getString("commands.locked.target_permission"));
		assertEquals("show.target", c.getString("commands.show.target_permission"));
		assertNotNull(c.getString("commands.show.target_no_permission_message"));
		assertEquals(3, DeluxeCommand.getLoadedCommandAmount());
		// The empty entry is skipped rather than loaded.
		assertNull(DeluxeCommand.getCommand("empty"));
	}

	@Test
	void unknownRevisionsDisableThePlugin() throws Exception {
		// One package names v1_99_R1, the other no revision; both use one folder, so the first
		// must not create DeluxeCommands there either.
		for (CraftServer server : Arrays.asList(new org.bukkit.craftbukkit.v1_99_R1.CraftServer(plugins.toFile()), new org.bukkit.craftbukkit.CraftServer(plugins.toFile()))) {
			assertNull(server.getPluginManager().getPlugin("DeluxeCommands"));
			assertEquals(0, DeluxeCommand.getLoadedCommandAmount());
			assertFalse(new File(plugins.toFile(), "DeluxeCommands").exists());
		}
	}
}
