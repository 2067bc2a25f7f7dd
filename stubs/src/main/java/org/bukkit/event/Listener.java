package org.bukkit.event;

/**
 * Stand-in for the server: a class whose @EventHandler methods take events.
 */
public interface Listener {
}
