package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server: a player sends a chat line.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
	public AsyncPlayerChatEvent(Player player) {
		super(player);
	}
}
