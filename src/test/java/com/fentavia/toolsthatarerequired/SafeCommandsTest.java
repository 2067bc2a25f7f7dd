/*
 * Checks /heal with and without feed-on-heal, and /holo. That command places a hidden small armor
 * stand showing the text at the player, deletes the one within one block, and refuses missing text
 * or unknown options.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.Test;

class SafeCommandsTest extends PluginTest {

	@Test
	void healRestoresHealthAndFood() {
		alex.setHealth(3);
		alex.setFoodLevel(4);
		assertEquals(List.of("§aAlex has been healed."), run(steve, "/heal Alex"));
		assertEquals(20.0, alex.getHealth());
		assertEquals(20, alex.getFoodLevel());
		// Set without saving: heal reads it per call, so steve's health is restored but his food
		// stays at 1.
		plugin.getConfig().set("feed-on-heal", false);
		steve.setHealth(1);
		steve.setFoodLevel(1);
		assertEquals(List.of("§aYou have been healed."), run(steve, "/heal"));
		assertEquals(20.0, steve.getHealth());
		assertEquals(1, steve.getFoodLevel());
	}

	@Test
	void holoCreatesAndDeletesAStandBesideAPlayer() {
		// steve and alex stand on the same spot, so the stand's place checked below is also
		// steve's.
		assertEquals(alex.getLocation(), steve.getLocation());
		assertEquals(List.of("§aHologram created."), run(steve, "/holo create &aHello"));
		List<Entity> stands = server.getWorld().getEntities().stream().filter(e -> e instanceof ArmorStand).toList();
		assertEquals(1, stands.size());
		assertEquals("armor stand '§aHello ' visible=false gravity=false small=true nameVisible=true at world 0.0 64.0 0.0",
				stands.get(0).toString());
		assertEquals(List.of("§aHologram deleted."), run(steve, "/holo delete"));
		assertFalse(server.getWorld().getEntities().contains(stands.get(0)));
		assertEquals(List.of("§cThere is no hologram within one block."), run(steve, "/holo delete"));
		assertEquals(List.of("§e/holo create [msg]"), run(steve, "/holo create"));
		assertEquals(List.of("§cThat is not a valid option."), run(steve, "/holo move"));
	}
}
