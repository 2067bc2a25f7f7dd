/*
 * Checks that ToolsApi reads the live plugin state, even from a newly built ToolsApi, and sends
 * plain formatted lines to both players. It also checks that silentReload replaces the plugin
 * without sending steve a line.
 */
package com.fentavia.toolsthatarerequired;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ToolsApiTest extends PluginTest {

	@Test
	void apiReadsThePluginState() {
		ToolsApi api = plugin.getApi();
		assertFalse(api.isFrozen(alex));
		run(steve, "/freeze Alex");
		assertTrue(api.isFrozen(alex));
		assertTrue(new ToolsApi().isFrozen(alex));
		assertFalse(api.isFLying(steve));
		run(steve, "/fly");
		assertTrue(api.isFLying(steve));
	}

	@Test
	void apiSendsMessagesAndReloads() {
		plugin.getApi().sendPlayerMsg(steve, alex, "hello");
		assertEquals("[Steve -> Alex] hello", last(steve));
		assertEquals("[Steve -> Alex] hello", last(alex));
		plugin.getApi().silentReload();
		assertNotSame(plugin, server.getPlugin());
		assertEquals("[Steve -> Alex] hello", last(steve));
	}
}
