package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server: a player joins; the line everyone is shown.
 */
public class PlayerJoinEvent extends PlayerEvent {
	private String message;

	public PlayerJoinEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getJoinMessage() {
		return message;
	}

	public void setJoinMessage(String message) {
		this.message = message;
	}
}
