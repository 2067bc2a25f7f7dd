/*
 * Checks the shared refusal paths and their order. A disabled command is refused before the
 * permission check, and muted-chat state before the online check. No refusal touches health,
 * frozen players, mute state, the online list, strikes, open inventories or world time. The
 * console list is read from plugin.yml, so a new command is covered without editing the test.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The refusals every command rests on: no permission, a player not online, a disabled command, an
 * exempt target and the console.
 */
class RefusalsTest extends PluginTest {
	/**
	 * Each entry targets steve or the sender, so the only refusal open to alex is the missing
	 * permission.
	 */
	static final String[] COMMANDS = { "gms", "gmc", "gmsp", "gma", "enderchest", "tptoggle", "freeze Steve",
			"mutechat", "god", "chatbypass Steve", "fly", "tpall", "tphere Steve", "tpto Steve", "sc hi", "staff",
			"kickall", "invsee Steve", "vanish", "vanish hide", "vanish unhide", "vanish fakejoin", "vanish fakeleave",
			"vanish list", "vanish bypass", "uuid Steve", "ip Steve", "rule", "perm", "killall", "freezeall",
			"unfreezeall", "sr", "strike", "strike Steve", "heal", "heal Steve", "holo", "holo create x", "holo delete",
			"discord", "teamspeak", "website", "store", "day", "night", "world", "pvp", "gms Steve", "gmc Steve",
			"gmsp Steve", "gma Steve", "enderchest Steve", "tptoggle Steve", "god Steve", "fly Steve", "msg Steve hi" };

	@Test
	void aPlayerWithoutPermissionIsRefused() {
		for (String command : COMMANDS) {
			assertEquals(List.of("§cYou do not have permission to do that."), run(alex, "/" + command), command);
		}
		assertEquals(20.0, steve.getHealth());
		assertTrue(plugin.frozenplayers.isEmpty() && !plugin.isChatMuted && server.getOnlinePlayers().size() == 2);
	}

	@Test
	void aTargetNotOnlineIsRefused() {
		for (String command : new String[] { "gms", "gmc", "gmsp", "gma", "enderchest", "tptoggle", "freeze", "god",
				"chatbypass", "fly", "tphere", "tpto", "invsee", "vanish hide", "vanish unhide", "uuid", "ip", "strike",
				"heal" }) {
			// chatbypass answers that the chat is not muted before it looks up a target, so the
			// chat is muted once first.
			if (command.equals("chatbypass")) {
				run(steve, "/mutechat");
			}
			assertEquals(List.of("§cThat player is not online."), run(steve, "/" + command + " Nobody"), command);
		}
	}

	@Test
	void aDisabledCommandIsRefusedBeforeThePermission() {
		for (String key : new String[] { "discord-enabled", "teamspeak-enabled", "website-enabled", "store-enabled",
				"killall-enabled", "ip-cmd-enabled", "silent-reload-enabled", "ttar-permission-system" }) {
			plugin.getConfig().set(key, false);
		}
		for (String command : new String[] { "discord", "teamspeak", "website", "store", "killall", "ip Alex" }) {
			assertEquals(List.of("§cThat command is disabled."), run(alex, "/" + command), command);
		}
		assertEquals(List.of("§cThat command is disabled."), run(steve, "/sr"));
		assertEquals(List.of("§cThat command is disabled."), run(steve, "/perm Alex x allow"));
		assertSame(plugin, server.getPlugin());
		assertEquals(20.0, alex.getHealth());
	}

	@Test
	void anExemptTargetIsRefused() {
		// bob joins as op, and an op target counts as exempt for these commands.
		Player bob = server.join("Bob", true);
		for (String command : new String[] { "enderchest", "freeze", "invsee", "uuid", "ip", "strike", "vanish hide",
				"vanish unhide" }) {
			String line = "/" + command + " Bob";
			assertEquals(List.of("§cThat player is exempt."), run(steve, line), line);
		}
		assertTrue(plugin.frozenplayers.isEmpty() && server.getWorld().getStrikes().isEmpty());
		assertNull(steve.getOpenInventory());
		// perm finds its target by full name only: Bo does not match bob, unlike the prefix /gma
		// al in StaffCommandsTest.
		assertEquals(List.of("§cPlayer is not online so we can not currently manipulate permissions.",
				"§cWe are working on a way to bypass this."), run(steve, "/perm Bo x allow"));
	}

	@Test
	void theConsoleIsRefusedByEveryCommand() throws Exception {
		String yml = new String(getClass().getClassLoader().getResourceAsStream("plugin.yml").readAllBytes());
		// Matches lines indented by exactly two spaces that end in a name and colon, which picks
		// out the command keys under commands: and skips their deeper settings.
		Matcher commands = Pattern.compile("(?m)^  (\\w+):$").matcher(yml);
		int count = 0;
		for (; commands.find(); count++) {
			List<String> log = server.getConsoleSender().getMessages();
			// Cleared on each pass so the assertion sees only the two lines this one command
			// produced.
			log.clear();
			server.dispatch(server.getConsoleSender(), "/" + commands.group(1) + " Alex");
			assertEquals(List.of("Sorry but currently console is not supported.", "This is planned for a later version."),
					log, commands.group(1));
		}
		assertEquals(41, count);
		assertTrue(steve.getMessages().isEmpty() && alex.getMessages().isEmpty());
		// Time 0 shows that /day and /night did nothing when sent by the console.
		assertEquals(0, server.getWorld().getTime());
	}
}
