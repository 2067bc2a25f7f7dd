/*
 * Runs the danger commands as the op steve and checks their lines and effects. killall spares the
 * exempt op, and freezeall skips exempt players and tells holders of ttar.notify. sr replaces the
 * plugin object, and strike hits either the target's position or the spot the sender looks at.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DangerCommandsTest extends PluginTest {

	@Test
	void killallKillsAllButTheExempt() {
		assertEquals(List.of("§aEveryone was killed."), run(steve, "/killall"));
		assertEquals(0.0, alex.getHealth());
		assertEquals(20.0, steve.getHealth());
	}

	@Test
	void freezeallAndUnfreezeall() {
		// bob is not op, so freeze.exempt alone keeps him out of the frozen set, and ttar.notify
		// makes him get the broadcast that alex does not.
		Player bob = server.join("Bob", false);
		bob.addAttachment(plugin, "ttar.freeze.exempt", true);
		bob.addAttachment(plugin, "ttar.notify", true);
		assertEquals(List.of("§bEveryone has been frozen.", "§aYou froze everyone."), run(steve, "/freezeall"));
		assertTrue(plugin.frozenplayers.contains(alex));
		assertFalse(plugin.frozenplayers.contains(steve) || plugin.frozenplayers.contains(bob));
		assertEquals("§bEveryone has been frozen.", last(bob));
		assertFalse(alex.getMessages().contains("§bEveryone has been frozen."));
		assertTrue(plugin.isFreezeAllActive);
		assertEquals(List.of("§bEveryone has been unfrozen.", "§aYou unfroze everyone."), run(steve, "/unfreezeall"));
		assertTrue(plugin.frozenplayers.isEmpty());
		assertFalse(plugin.isFreezeAllActive);
	}

	@Test
	void srReloadsThePlugin() {
		run(steve, "/freeze Alex");
		// Saved to disk because sr builds a fresh instance that rereads the file, as the assertion
		// on reloaded shows.
		plugin.getConfig().set("silent-reload-bypass", true);
		plugin.saveConfig();
		alex.addAttachment(plugin, "ttar.sr.bypass", true);
		assertEquals(List.of("§eThe server is reloading."), run(steve, "/sr"));
		assertEquals("§eThe server is reloading.", last(alex));
		ToolsThatAreRequired reloaded = (ToolsThatAreRequired) server.getPlugin();
		assertNotSame(plugin, reloaded);
		assertTrue(reloaded.frozenplayers.isEmpty());
		assertTrue(reloaded.getConfig().getBoolean("silent-reload-bypass"));
		// An explicit false on the bypass node means steve gets no reload line at all while
		// silent-reload-bypass is true.
		steve.addAttachment(plugin, "ttar.sr.bypass", false);
		assertEquals(List.of(), run(steve, "/sr"));
	}

	@Test
	void strikeWhereStandingOrLooking() {
		steve.teleport(new Location(server.getWorld(), 0, 64, 0, 0, 0));
		assertEquals(List.of("§aLightning struck."), run(steve, "/strike"));
		assertEquals(List.of(steve.getLocation()), server.getWorld().getStrikes());
		alex.teleport(new Location(server.getWorld(), 9, 64, 9));
		assertEquals(List.of("§aLightning struck Alex."), run(steve, "/strike Alex"));
		assertEquals(alex.getLocation(), server.getWorld().getStrikes().get(1));

		// Set without saving; the next strikes read them at once. With both false each strike uses
		// steve's sight from 0,64,0 at yaw 0, so both land on the same spot 0,64,50 rather than on
		// alex.
		plugin.getConfig().set("strike-standing", false);
		plugin.getConfig().set("strike-standing-other", false);
		run(steve, "/strike");
		run(steve, "/strike Alex");
		Location stared = new Location(server.getWorld(), 0, 64, 50);
		assertEquals(List.of(stared, stared), server.getWorld().getStrikes().subList(2, 4));
	}
}
