package org.bukkit;

/**
 * Stand-in for the server: the stand-in world holds nothing but air.
 */
public enum Material {
	AIR
}
