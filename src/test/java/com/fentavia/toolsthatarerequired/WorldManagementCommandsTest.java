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
		run(steve, "/pvp");
		assertFalse(server.getWorld().getPVP());
		assertEquals("§c§l[TTAR - World Settings] PVP is now disabled in world", last(steve));
		assertTrue(alex.getMessages().isEmpty());
		run(steve, "/pvp");
		assertTrue(server.getWorld().getPVP());
		assertEquals("§c§l[TTAR - World Settings] PVP is now enabled in world", last(steve));
	}

	@Test
	void buildAndBuildresetWhileBuildingIsDisabled() {
		assertEquals(List.of("§cThat command is disabled."), run(steve, "/build"));
		assertEquals(List.of("§cThat command is disabled."), run(steve, "/buildreset"));
		plugin.isBuildDisabled = true;
		assertEquals(List.of("§cNobody had a build right."), run(steve, "/buildreset"));
		assertEquals(List.of("§c§l[TTAR - World Settings] Build is now enabled for Steve"), run(steve, "/build"));
		run(steve, "/build Alex");
		assertEquals("§c§l[TTAR - World Settings] Build is now enabled for Alex", last(alex));
		assertTrue(plugin.buildingplayers.contains(alex) && plugin.buildingplayers.contains(steve));
		run(steve, "/build Alex");
		assertFalse(plugin.buildingplayers.contains(alex));
		assertEquals(List.of("§aNobody may build now."), run(steve, "/buildreset"));
		assertTrue(plugin.buildingplayers.isEmpty());
	}
}
