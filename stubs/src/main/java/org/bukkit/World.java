package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Stand-in for the server: a world of air with its time, PVP flag, lightning strikes and entities.
 */
public class World {
	private final String name;
	private long time;
	private boolean pvp = true;
	private final List<Location> strikes = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean getPVP() {
		return pvp;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	public void strikeLightning(Location location) {
		strikes.add(location);
		System.out.println("* lightning strikes at " + location);
	}

	/** Where lightning has struck, oldest first. */
	public List<Location> getStrikes() {
		return strikes;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = type == EntityType.ARMOR_STAND ? new ArmorStand(location) : new Entity(type, location);
		entities.add(entity);
		System.out.println("* spawned " + type + " at " + location);
		return entity;
	}

	/** Every entity in the world, players included. */
	public List<Entity> getEntities() {
		return entities;
	}
}
