package org.bukkit.entity;

/**
 * Stand-in for the server: the kinds of entity the plug-in meets.
 */
public enum EntityType {
	ARMOR_STAND, PLAYER
}
