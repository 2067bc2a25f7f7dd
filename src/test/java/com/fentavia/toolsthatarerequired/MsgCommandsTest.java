/*
 * Checks /msg: one formatted line goes to both sender and target, each word followed by a space.
 * Messaging oneself is refused without reaching alex, and a missing text gives the usage line.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

class MsgCommandsTest extends PluginTest {

	@Test
	void msgReachesSenderAndTarget() {
		assertEquals(List.of("§7[Steve -> Alex] §fhi there "), run(steve, "/msg Alex hi there"));
		assertEquals(List.of("§7[Steve -> Alex] §fhi there "), alex.getMessages());
		assertEquals(List.of("§cYou cannot message yourself."), run(steve, "/msg Steve hi"));
		assertEquals(1, alex.getMessages().size());
		assertEquals(List.of("§e/msg <player> <msg>"), run(steve, "/msg Alex"));
	}
}
