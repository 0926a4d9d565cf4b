/*
 * Drives the plugin's command handling through chat, on a fresh server per test built from the
 * test config.yml in a temporary plugins folder. Nemo holds no permissions, Steve holds show.use
 * and Alex adds show.target. Each test compares the exact list of messages a player receives.
 */
package me.clip.deluxecommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.craftbukkit.v1_16_R2.entity.CraftPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandListenerTest {

	/**
	 * What /show sends after colour translation, in order; the third line carries the viewer's
	 * name.
	 */
	private static final List<String> SHOW = Arrays.asList("\u00a7fjson", "\u00a7fone \u00a7ctwo", "\u00a7aHi Steve, \u00a7l3\u00a7r online & more");

	@TempDir
	Path plugins;
	CraftServer server;
	CraftPlayer nemo;
	CraftPlayer steve;
	CraftPlayer alex;

	@BeforeEach
	void start() throws Exception {
		server = Servers.start(plugins, true);
		nemo = server.join("Nemo");
		steve = server.join("Steve", "show.use");
		alex = server.join("Alex", "show.use", "show.target");
	}

	@Test
	void messageLinesReachThePlayerInOrder() {
		assertEquals(SHOW, Servers.type(server, steve, "/show"));
	}

	@Test
	void commandLinesRunAsConsolePlayerAndEvent() {
		// Nemo holds no permissions, so the later two lines are refusals; the list also fixes
		// their order.
		assertEquals(Arrays.asList("\u00a7ffrom console", "\u00a7cYou don't have permission to do that!", "\u00a7cNo show!"),
				Servers.type(server, nemo, "/run all"));
	}

	@Test
	void permissionsTargetsAndAliases() {
		assertEquals(Collections.singletonList("\u00a7cNo show!"), Servers.type(server, nemo, "/show"));
		assertEquals(Collections.singletonList("\u00a7cYou don't have permission to do that!"), Servers.type(server, nemo, "/locked"));
		// Steve may use show, but no online name starts with Nobody.
		assertEquals(Collections.singletonList("\u00a7fNobody \u00a7cis not online!"), Servers.type(server, steve, "/show Nobody"));
		assertEquals(SHOW, Servers.type(server, steve, "/show steve"));
		// Naming another player needs show.target, which Steve lacks.
		assertEquals(Collections.singletonList("\u00a7cYou don't have permission to view this command with a target player argument!"),
				Servers.type(server, steve, "/show Alex"));
		// Alex may target, and with no placeholder plugin installed the text stays unfilled.
		assertEquals(Collections.singletonList("Stats of %player% %player_name%"), Servers.type(server, alex, "/show Steve"));
		assertEquals(SHOW, Servers.type(server, steve, "/sh"));
	}
}
