/*
 * Runs each staff command as the op steve and checks the lines sent back, the messages to targets
 * and the changed plugin or player state. Several commands toggle, so tests call them twice and
 * check the second answer; with no target named they act on the sender.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StaffCommandsTest extends PluginTest {

	@Test
	void gameModesForSelfAndOthers() {
		assertEquals(List.of("§aYou are now in creative mode."), run(steve, "/gmc"));
		assertEquals(GameMode.CREATIVE, steve.getGameMode());
		// Asking for the mode already held is refused with its own line rather than applied again.
		assertEquals(List.of("§cYou are already in creative mode."), run(steve, "/gmc"));
		run(steve, "/gmsp");
		assertEquals(GameMode.SPECTATOR, steve.getGameMode());
		// A lowercase prefix is enough to find alex.
		assertEquals(List.of("§aAlex is now in adventure mode."), run(steve, "/gma al"));
		assertEquals(GameMode.ADVENTURE, alex.getGameMode());
		run(steve, "/gms Alex");
		assertEquals(GameMode.SURVIVAL, alex.getGameMode());
		assertEquals(List.of("§cAlex is already in survival mode."), run(steve, "/gms Alex"));
	}

	@Test
	void enderchestOpensOwnOrTargetChest() {
		assertEquals(List.of("§aOpened your ender chest."), run(steve, "/enderchest"));
		// The sender's open inventory is the target's ender chest object itself.
		assertSame(steve.getEnderChest(), steve.getOpenInventory());
		assertEquals(List.of("§aOpened the ender chest of Alex."), run(steve, "/enderchest Alex"));
		assertSame(alex.getEnderChest(), steve.getOpenInventory());
	}

	@Test
	void tptoggleRefusesTeleportsUntilToggledBack() {
		alex.teleport(new Location(server.getWorld(), 100, 64, 0));
		assertEquals(List.of("§cTeleports to Alex are now refused."), run(steve, "/tptoggle Alex"));
		assertEquals("§cTeleports to you are now refused.", last(alex));
		// While alex is in tpdisabled, tphere is refused with a line and tpto moves nobody, as the
		// x values 100 and 0 show.
		assertEquals(List.of("§cAlex does not allow teleports."), run(steve, "/tphere Alex"));
		run(steve, "/tpto Alex");
		assertEquals(100, alex.getLocation().getX());
		assertEquals(0, steve.getLocation().getX());
		assertEquals(List.of("§aTeleports to Alex are allowed again."), run(steve, "/tptoggle Alex"));
		assertEquals("§aTeleports to you are allowed again.", last(alex));
		run(steve, "/tphere Alex");
		assertEquals(0, alex.getLocation().getX());

		run(steve, "/tptoggle");
		assertTrue(plugin.tpdisabled.contains(steve));
		// With the toggle switched off globally, /tptoggle itself answers as disabled.
		plugin.isTpToggleEnabled = false;
		assertEquals(List.of("§cThat command is disabled."), run(steve, "/tptoggle"));
	}

	@Test
	void freezeTogglesTarget() {
		assertEquals(List.of("§aAlex is now frozen."), run(steve, "/freeze Alex"));
		assertTrue(plugin.frozenplayers.contains(alex));
		assertEquals(List.of("§aAlex is no longer frozen."), run(steve, "/freeze Alex"));
		assertFalse(plugin.frozenplayers.contains(alex));
		// Without a target freeze gives usage, unlike god or fly, which act on the sender.
		assertEquals(List.of("§ePlease follow this usage: /freeze <player>"), run(steve, "/freeze"));
	}

	@Test
	void mutechatMutesAndUnmutesAndChatbypassNeedsAMute() {
		assertEquals(List.of("§cThe chat is not muted."), run(steve, "/chatbypass Alex"));
		assertEquals(List.of("§cThe chat was muted by Steve."), run(steve, "/mutechat"));
		assertTrue(plugin.isChatMuted);
		// Muting adds the muter to chatbypass, so steve can keep chatting.
		assertTrue(plugin.chatbypass.contains(steve));
		assertFalse(plugin.chatbypass.contains(alex));
		assertEquals(List.of("§aAlex may chat while the chat is muted."), run(steve, "/chatbypass Alex"));
		assertEquals("§aYou may chat while the chat is muted.", last(alex));
		assertTrue(plugin.chatbypass.contains(alex));
		assertEquals(List.of("§cAlex may no longer chat while the chat is muted."), run(steve, "/chatbypass Alex"));
		// Granting alex again before unmuting shows that unmuting empties the whole set, not only
		// the muter.
		run(steve, "/chatbypass Alex");
		assertEquals(List.of("§aThe chat was unmuted by Steve."), run(steve, "/mutechat"));
		assertFalse(plugin.isChatMuted);
		assertTrue(plugin.chatbypass.isEmpty());
	}

	@Test
	void godTogglesSelfAndOthers() {
		assertEquals(List.of("§aGod mode enabled."), run(steve, "/god"));
		assertTrue(plugin.godmode.contains(steve));
		assertEquals(List.of("§cGod mode disabled."), run(steve, "/god"));
		assertEquals(List.of("§aGod mode enabled for Alex."), run(steve, "/god Alex"));
		assertTrue(plugin.godmode.contains(alex));
		// God mode is kept per player: enabling alex leaves steve, switched off before, out of the
		// set.
		assertFalse(plugin.godmode.contains(steve));
	}

	@Test
	void flyGrantsAndTakesFlight() {
		assertEquals(List.of("§aYou can now fly."), run(steve, "/fly"));
		// fly changes both allowFlight and flyingplayers, the set ToolsApi reports from.
		assertTrue(steve.getAllowFlight() && plugin.flyingplayers.contains(steve));
		run(steve, "/fly");
		assertFalse(steve.getAllowFlight() || plugin.flyingplayers.contains(steve));
		// For another player both sides get a line: the sender a confirmation, alex his own.
		assertEquals(List.of("§aAlex can now fly."), run(steve, "/fly Alex"));
		assertEquals("§aYou can now fly.", last(alex));
		assertTrue(alex.getAllowFlight());
		assertEquals(List.of("§cAlex can no longer fly."), run(steve, "/fly Alex"));
		assertFalse(alex.getAllowFlight());
	}

	@Test
	void tpallBringsEveryoneButThoseWhoRefuse() {
		Player bob = server.join("Bob", false);
		Location here = new Location(server.getWorld(), 5, 70, 5);
		steve.teleport(here);
		// bob refuses teleports, so tpall leaves him where he joined.
		run(steve, "/tptoggle Bob");
		assertEquals(List.of("§aEveryone was teleported to you."), run(steve, "/tpall"));
		assertEquals(here, alex.getLocation());
		assertNotEquals(here, bob.getLocation());
		// With the toggle disabled the refusal is ignored and bob is brought too.
		plugin.isTpToggleEnabled = false;
		run(steve, "/tpall");
		assertEquals(here, bob.getLocation());
	}

	@Test
	void tphereAndTpto() {
		Location there = new Location(server.getWorld(), 30, 64, 0);
		alex.teleport(there);
		assertEquals(List.of("§aYou were teleported to Alex."), run(steve, "/tpto Alex"));
		assertEquals(there, steve.getLocation());
		steve.teleport(new Location(server.getWorld(), -7, 64, 0));
		assertEquals(List.of("§aAlex was teleported to you."), run(steve, "/tphere Alex"));
		assertEquals(-7, alex.getLocation().getX());
		// tphere needs a target; it has no default to the sender.
		assertEquals(List.of("§ePlease follow this usage: /tphere <player>"), run(steve, "/tphere"));
	}

	@Test
	void staffChatReachesOnlyStaff() {
		run(steve, "/sc need help");
		// The text gets a trailing space after each word; alex, not staff, receives nothing.
		assertEquals("§3§lStaff Chat §e(Steve)§3§l -> need help ", last(steve));
		assertTrue(alex.getMessages().isEmpty());
		assertEquals(List.of("§ePlease follow this usage: /sc <message>"), run(steve, "/sc"));
	}

	@Test
	void staffListsOnlineStaff() {
		server.join("Bob", true);
		// The test expects steve before bob, the order they joined.
		assertEquals(List.of("§3§lCurrently Online Staff:", "§7- Steve", "§7- Bob"), run(steve, "/staff"));
	}

	@Test
	void kickallKicksAllButTheExempt() {
		// With custom lines on, kicking alex sends steve the custom quit line before the summary,
		// and only steve, exempt as op, stays online.
		assertEquals(List.of("§7[§c-§7] §cAlex", "§aEveryone was kicked."), run(steve, "/kickall"));
		assertEquals("§cEveryone was kicked.", alex.getKickReason());
		assertEquals(List.of(steve), List.copyOf(server.getOnlinePlayers()));
	}

	@Test
	void invseeOpensTargetInventoryButNotOwn() {
		assertEquals(List.of("§aOpened the inventory of Alex."), run(steve, "/invsee Alex"));
		assertSame(alex.getInventory(), steve.getOpenInventory());
		assertEquals(List.of("§cUse your own inventory."), run(steve, "/invsee Steve"));
		assertEquals(List.of("§ePlease follow this usage: /invsee <player>"), run(steve, "/invsee"));
	}

	@Test
	void vanishHidesAndShows() {
		// hide broadcasts a vanish notice that steve also gets, then confirms; alex can no longer
		// see him.
		assertEquals(List.of("§3Steve has vanished", "§aYou have vanished."), run(steve, "/vanish hide"));
		assertFalse(alex.canSee(steve));
		assertEquals(List.of("§cThat player is already vanished."), run(steve, "/vanish hide"));
		assertEquals(List.of("§3§lCurrently Vanished Staff:", "§7- Steve"), run(steve, "/vanish list"));
		run(steve, "/vanish unhide");
		assertTrue(alex.canSee(steve));
		assertEquals(List.of("§cThat player is not vanished."), run(steve, "/vanish unhide"));

		// For another target the notice comes first, so the confirmation is the second line, and
		// the target is told too.
		assertEquals("§aAlex has vanished.", run(steve, "/vanish hide Alex").get(1));
		assertEquals("§aYou were put into vanish.", last(alex));
		assertTrue(plugin.vanishedplayers.contains(alex));
		assertEquals("§aAlex is visible again.", run(steve, "/vanish unhide Alex").get(1));
		assertEquals("§aYou were taken out of vanish.", last(alex));
		// After alex is unhidden the list shows its empty line.
		assertEquals(List.of("§3§lCurrently Vanished Staff:", "§7Nobody is vanished."), run(steve, "/vanish list"));
		assertEquals(List.of("§cThat is not a valid option."), run(steve, "/vanish dance"));
	}

	@Test
	void vanishFakeLinesAndBypass() {
		assertEquals(List.of("§3Steve has sent a fake join message."), run(steve, "/vanish fakejoin"));
		// The fake lines match the listener's custom join and quit lines; with custom messages off
		// the fake join sends a different plain line.
		assertEquals("§7[§a+§7] §aSteve", last(alex));
		run(steve, "/vanish fakeleave");
		assertEquals("§7[§c-§7] §cSteve", last(alex));
		plugin.getConfig().set("use-custom-messages", false);
		run(steve, "/vanish fakejoin");
		assertEquals("§eSteve has joined the game.", last(alex));

		assertEquals(List.of("§aYou now bypass all restrictions."), run(steve, "/vanish bypass"));
		assertTrue(plugin.vanishbypass.contains(steve));
		assertEquals(List.of("§cYou no longer bypass the restrictions."), run(steve, "/vanish bypass"));
		// vanish with no option prints help that includes the bypass hint.
		assertTrue(run(steve, "/vanish").contains("§eUse /vanish bypass to bypass all restrictions."));
	}

	@Test
	void uuidShowsTargetUuid() {
		assertEquals(List.of("§aThe UUID of Alex is " + alex.getUniqueId() + "."), run(steve, "/uuid Alex"));
		assertEquals(List.of("§ePlease follow this usage: /uuid <player>"), run(steve, "/uuid"));
	}

	@Test
	void ipShowsAddressAndAlertsOtherStaff() {
		Player bob = server.join("Bob", true);
		// ip alerts the other staff member bob but not the requester.
		assertEquals(List.of("§aThe address of Alex is " + alex.getAddress() + "."), run(steve, "/ip Alex"));
		assertEquals("§eSteve has requested the ip of Alex.", last(bob));
		assertFalse(steve.getMessages().contains("§eSteve has requested the ip of Alex."));
	}

	@Test
	void ruleStoresAndSavesTheRule() throws Exception {
		assertEquals(List.of("§eRule Updated"), run(steve, "/rule canMove false"));
		assertFalse(plugin.getConfig().getBoolean("a"));
		// rule saves at once: the mapped key a is in config.yml on disk.
		assertTrue(Files.readString(root.resolve("plugins/ToolsThatAreRequired/config.yml")).contains("a: false"));
		// yes is not read as true here: key f ends up false.
		run(steve, "/rule opBypass yes");
		assertFalse(plugin.getConfig().getBoolean("f"));
		assertEquals(7, run(steve, "/rule").size());
	}

	@Test
	void permAllowsDeniesAndGets() {
		// allow makes ttar.heal work for the non-op alex at once, and get reads the state back.
		assertEquals(List.of("§bSet ttar.heal to allow for player Alex."), run(steve, "/perm Alex ttar.heal allow"));
		assertEquals(List.of("§aYou have been healed."), run(alex, "/heal"));
		assertEquals(List.of("§bAccess: §aallow"), run(steve, "/perm Alex ttar.heal get"));
		run(steve, "/perm Alex ttar.heal deny");
		assertEquals(List.of("§bAccess: §cdeny"), run(steve, "/perm Alex ttar.heal get"));
		assertEquals(List.of("§cThat is not a valid option."), run(steve, "/perm Alex ttar.heal maybe"));
		// Ale is not taken as a prefix here, so perm refuses it as offline.
		assertEquals("§cPlayer is not online so we can not currently manipulate permissions.", run(steve, "/perm Ale ttar.heal allow").get(0));
	}
}
