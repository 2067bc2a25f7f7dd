package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the server: an online player and what the server keeps of them.
 */
public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final boolean op;
	private final UUID uuid;
	private final InetSocketAddress address;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private final List<String> messages = new ArrayList<>();
	private final Set<Player> hidden = new HashSet<>();
	private final Inventory enderChest, inventory;
	private Inventory openInventory;
	private double health = 20.0;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private String kickReason;

	public Player(Server server, String name, boolean op, Location location, int port) {
		super(EntityType.PLAYER, location);
		this.server = server;
		this.name = name;
		this.op = op;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		this.enderChest = new Inventory(name + "'s ender chest");
		this.inventory = new Inventory(name + "'s inventory");
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		// Always the name, as this stub has no setDisplayName.
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public boolean isOp() {
		return op;
	}

	/** A value set through addAttachment wins; otherwise an op has every permission and others none. */
	public boolean hasPermission(String permission) {
		Boolean value = permissions.get(permission);
		// Ops get every unset permission here; Bukkit grants an unset permission by its declared
		// default, which ops may lack.
		return value != null ? value : op;
	}

	public void addAttachment(JavaPlugin plugin, String permission, boolean value) {
		permissions.put(permission, value);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/** Every message this player has received, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// No range check here; Bukkit throws for health below zero or above the maximum.
		this.health = health;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	/** The block at the given distance the way the player faces: the stand-in world is all air. */
	public Block getTargetBlock(Set<Material> transparent, int distance) {
		Location l = getLocation();
		double yaw = Math.toRadians(l.getYaw()), pitch = Math.toRadians(l.getPitch());
		// The transparent set is ignored; the block is simply the one at the full distance.
		double x = l.getX() - Math.sin(yaw) * Math.cos(pitch) * distance;
		double y = l.getY() - Math.sin(pitch) * distance;
		double z = l.getZ() + Math.cos(yaw) * Math.cos(pitch) * distance;
		return new Block(getWorld(), (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("* " + name + " opens " + inventory);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public void kickPlayer(String reason) {
		kickReason = reason;
		System.out.println("* " + name + " was kicked: " + reason);
		// No PlayerKickEvent is fired; the player leaves at once through quit.
		server.quit(this);
	}

	public String getKickReason() {
		return kickReason;
	}
}
