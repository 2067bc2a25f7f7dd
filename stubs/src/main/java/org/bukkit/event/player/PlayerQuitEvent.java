package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server: a player leaves; the line everyone is shown.
 */
public class PlayerQuitEvent extends PlayerEvent {
	private String message;

	public PlayerQuitEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getQuitMessage() {
		return message;
	}

	public void setQuitMessage(String message) {
		this.message = message;
	}
}
