package org.bukkit.inventory;

/**
 * Stand-in for the server: an inventory, told apart by its title.
 */
public class Inventory {
	private final String title;

	public Inventory(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title;
	}
}
