/*
 * Checks that each of the four info commands, sent by the op, answers with exactly one line.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class InfoCommandsTest extends PluginTest {

	@Test
	void infoCommandsSendTheirText() {
		assertEquals(List.of("§bDiscord: discord.example.com"), run(steve, "/discord"));
		assertEquals(List.of("§bTeamSpeak: ts.example.com"), run(steve, "/teamspeak"));
		assertEquals(List.of("§bWebsite: www.example.com"), run(steve, "/website"));
		assertEquals(List.of("§bStore: store.example.com"), run(steve, "/store"));
	}
}
