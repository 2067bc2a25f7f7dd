package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server: a player starts to fly.
 */
public class PlayerToggleFlightEvent extends PlayerEvent {
	public PlayerToggleFlightEvent(Player player) {
		super(player);
	}
}
