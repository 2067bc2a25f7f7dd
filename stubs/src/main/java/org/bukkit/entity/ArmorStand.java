package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Stand-in for the server: an armor stand that keeps its flags and name.
 */
public class ArmorStand extends Entity {
	/**
	 * Only setters are given; Bukkit's ArmorStand also has getters such as isVisible and
	 * hasGravity.
	 */
	private boolean visible = true, gravity = true, small, customNameVisible;
	private String customName;

	public ArmorStand(Location location) {
		super(EntityType.ARMOR_STAND, location);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public void setSmall(boolean small) {
		this.small = small;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	@Override
	public String toString() {
		return "armor stand '" + customName + "' visible=" + visible + " gravity=" + gravity + " small=" + small
				+ " nameVisible=" + customNameVisible + " at " + getLocation();
	}
}
