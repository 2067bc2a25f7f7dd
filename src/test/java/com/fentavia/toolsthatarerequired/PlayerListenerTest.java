/*
 * Fires events straight through the plugin manager after setting state with real commands, and
 * reads back whether PlayerListener cancelled them. Covers freeze, god mode, chat mute, the build
 * rule and build rights, the a to f rules with their op and vanish bypass, and the custom join and
 * quit lines.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.junit.jupiter.api.Test;

class PlayerListenerTest extends PluginTest {

	/**
	 * Relies on callEvent handing back the event, so the cancel flag the listener left can be read
	 * from it.
	 */
	boolean cancelled(Event event) {
		return server.getPluginManager().callEvent(event).isCancelled();
	}

	@Test
	void aFrozenPlayerCannotMove() {
		run(steve, "/freeze Alex");
		assertTrue(cancelled(new PlayerMoveEvent(alex)));
		assertFalse(cancelled(new PlayerMoveEvent(steve)));
		run(steve, "/freeze Alex");
		assertFalse(cancelled(new PlayerMoveEvent(alex)));
		// freezeall puts alex back in the frozen set; steve stays free as an exempt op.
		run(steve, "/freezeall");
		assertTrue(cancelled(new PlayerMoveEvent(alex)));
	}

	@Test
	void godModeCancelsDamage() {
		run(steve, "/god");
		assertTrue(cancelled(new EntityDamageEvent(steve)));
		// The first argument is the damager and the second the victim; the god-mode check looks at
		// the victim, steve.
		assertTrue(cancelled(new EntityDamageByEntityEvent(alex, steve)));
		assertFalse(cancelled(new EntityDamageEvent(alex)));
		run(steve, "/god");
		assertFalse(cancelled(new EntityDamageEvent(steve)));
	}

	@Test
	void aMutedChatCancelsAllButTheBypassed() {
		run(steve, "/mutechat");
		assertTrue(cancelled(new AsyncPlayerChatEvent(alex)));
		assertFalse(cancelled(new AsyncPlayerChatEvent(steve)));
		run(steve, "/chatbypass Alex");
		assertFalse(cancelled(new AsyncPlayerChatEvent(alex)));
		run(steve, "/mutechat");
		// Unmuting clears chatbypass, so after a fresh mute alex is blocked again.
		run(steve, "/mutechat");
		assertTrue(cancelled(new AsyncPlayerChatEvent(alex)));
	}

	@Test
	void canBuildRuleAndBuildRights() {
		// canBuild is on by default, so building is not disabled and /build is refused as
		// disabled.
		assertEquals(List.of("§cThat command is disabled."), run(steve, "/build"));
		run(steve, "/rule canBuild false");
		assertEquals("§7Build Disabled: §otrue", run(steve, "/world").get(4));
		assertTrue(cancelled(new BlockPlaceEvent(alex)) && cancelled(new BlockBreakEvent(alex)));
		assertFalse(cancelled(new BlockPlaceEvent(steve)));
		assertEquals(List.of("§cNobody had a build right."), run(steve, "/buildreset"));

		assertEquals(List.of("§c§l[TTAR - World Settings] Build is now enabled for Alex"), run(steve, "/build Alex"));
		assertEquals("§c§l[TTAR - World Settings] Build is now enabled for Alex", last(alex));
		assertFalse(cancelled(new BlockPlaceEvent(alex)) || cancelled(new BlockBreakEvent(alex)));
		run(steve, "/build Alex");
		assertTrue(cancelled(new BlockPlaceEvent(alex)));
		run(steve, "/build Alex");
		assertEquals(List.of("§c§l[TTAR - World Settings] Build is now enabled for Steve"), run(steve, "/build"));
		assertEquals(List.of("§aNobody may build now."), run(steve, "/buildreset"));
		assertTrue(plugin.buildingplayers.isEmpty() && cancelled(new BlockBreakEvent(alex)));

		// The rule was saved, so the reloaded instance derives isBuildDisabled from e being false;
		// /rule canBuild true then lifts it at once.
		server.reload();
		assertTrue(((ToolsThatAreRequired) server.getPlugin()).isBuildDisabled);
		run(steve, "/rule canBuild true");
		assertFalse(cancelled(new BlockPlaceEvent(alex)));
	}

	@Test
	void rulesHoldForAllButThoseWhoBypass() {
		run(steve, "/rule canMove false");
		run(steve, "/rule canFly false");
		run(steve, "/rule canChat false");
		run(steve, "/rule canPvp false");
		for (Player player : new Player[] { alex, steve }) {
			boolean bypasses = player == steve;
			assertEquals(!bypasses, cancelled(new PlayerMoveEvent(player)));
			assertEquals(!bypasses, cancelled(new PlayerToggleFlightEvent(player)));
			assertEquals(!bypasses, cancelled(new AsyncPlayerChatEvent(player)));
			assertEquals(!bypasses, cancelled(new EntityDamageByEntityEvent(player, player == steve ? alex : steve)));
		}
		// With opBypass off, being op no longer bypasses; vanish bypass restores it, and pvp is
		// judged by the damager steve, not the victim.
		run(steve, "/rule opBypass false");
		assertTrue(cancelled(new PlayerMoveEvent(steve)));
		run(steve, "/vanish bypass");
		assertFalse(cancelled(new PlayerMoveEvent(steve)) || cancelled(new EntityDamageByEntityEvent(steve, alex)));
		// Plain damage falls under no rule; only player-against-player damage is checked against
		// canPvp.
		assertFalse(cancelled(new EntityDamageEvent(alex)));
	}

	@Test
	void joinAndQuitLines() {
		Player bob = server.join("Bob", false);
		assertEquals("§7[§a+§7] §aBob", last(alex));
		server.quit(bob);
		assertEquals("§7[§c-§7] §cBob", last(alex));
		plugin.getConfig().set("use-custom-messages", false);
		// With custom lines off, the listener leaves the server's own join line in place.
		server.join("Bob", false);
		assertEquals("§eBob joined the game", last(alex));
	}
}
