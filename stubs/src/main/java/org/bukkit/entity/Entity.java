package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Stand-in for the server: something with a type and a place in a world.
 */
public class Entity {
	private final EntityType type;
	private Location location;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public void remove() {
		getWorld().getEntities().remove(this);
		System.out.println("* removed " + type + " at " + location);
	}

	/** The other entities of this world within x, y and z of this one on each axis. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity other : getWorld().getEntities()) {
			Location l = other.getLocation();
			if (other != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(other);
			}
		}
		return near;
	}
}
