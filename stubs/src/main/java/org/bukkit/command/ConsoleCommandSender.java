package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the server: the console, which also receives the server log.
 */
public class ConsoleCommandSender implements CommandSender {
	private final List<String> messages = new ArrayList<>();

	@Override
	public String getName() {
		return "console";
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[console] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
