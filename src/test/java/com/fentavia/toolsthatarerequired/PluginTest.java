package com.fentavia.toolsthatarerequired;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server, which loads the plug-in from plugin.yml, with the op Steve and the
 * player Alex online.
 */
abstract class PluginTest {
	@TempDir
	Path root;
	Server server;
	ToolsThatAreRequired plugin;
	Player steve, alex;

	@BeforeEach
	void start() {
		server = new Server(root.toFile(), getClass().getClassLoader());
		plugin = (ToolsThatAreRequired) server.getPlugin();
		steve = server.join("Steve", true);
		alex = server.join("Alex", false);
		steve.getMessages().clear();
		alex.getMessages().clear();
	}

	/** Types the command as the player and returns what that player received from it. */
	List<String> run(Player player, String line) {
		int before = player.getMessages().size();
		server.dispatch(player, line);
		return List.copyOf(player.getMessages().subList(before, player.getMessages().size()));
	}

	static String last(Player player) {
		List<String> messages = player.getMessages();
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}
}
