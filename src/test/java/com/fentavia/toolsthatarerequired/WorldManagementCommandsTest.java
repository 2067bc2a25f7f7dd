/*
 * Checks the world-management commands end to end: /night and /day set the world time, /world
 * prints its settings lines, and /pvp flips the world's PVP flag and leaves a PVP line as steve's
 * last message while alex gets nothing.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class WorldManagementCommandsTest extends PluginTest {

	@Test
	void dayAndNightSetTheTime() {
		assertEquals(List.of("§aIt is now night."), run(steve, "/night"));
		assertEquals(18000, server.getWorld().getTime());
		assertEquals(List.of("§aIt is now day."), run(steve, "/day"));
		assertEquals(6000, server.getWorld().getTime());
	}

	@Test
	void worldShowsItsSettings() {
		server.getWorld().setTime(1234);
		assertEquals(List.of("§3§l[TTAR - World Settings]", "§7Current World: §oworld", "§7World Time: §o1234",
				"§7PVP Enabled: §otrue", "§7Build Disabled: §ofalse"), run(steve, "/world"));
	}

	@Test
	void pvpTogglesAndTellsTheNotified() {
		// PVP starts on, as worldShowsItsSettings reports true, so this first toggle turns it off.
		run(steve, "/pvp");
		assertFalse(server.getWorld().getPVP());
		assertEquals("§c§l[TTAR - World Settings] PVP is now disabled in world", last(steve));
		assertTrue(alex.getMessages().isEmpty());
		run(steve, "/pvp");
		assertTrue(server.getWorld().getPVP());
		assertEquals("§c§l[TTAR - World Settings] PVP is now enabled in world", last(steve));
	}
}
