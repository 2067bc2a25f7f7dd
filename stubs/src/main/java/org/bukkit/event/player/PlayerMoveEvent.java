package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the server: a player moves from one place to another.
 */
public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
