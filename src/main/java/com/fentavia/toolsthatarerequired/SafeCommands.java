/*
 * Handles heal and holo for players. heal sets a player's health to 20 and, if feed-on-heal is
 * set, food to 20, either for a named target or for the executor. holo lists its subcommands,
 * spawns a small invisible armor stand with no gravity whose visible custom name shows the given
 * text, or removes an armor stand within one block of the player. Replies come from the config
 * with & color codes translated, and console senders only get two log lines.
 */
package com.fentavia.toolsthatarerequired;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SafeCommands implements CommandExecutor{
	/**
	 * Set once in the constructor; read for config flags and reply messages.
	 */
	ToolsThatAreRequired plugin;
	
	public SafeCommands(ToolsThatAreRequired plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Heal Command.
		if(command.getName().equalsIgnoreCase("heal")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// Exactly one argument heals the named player; zero or two or more arguments heal
				// the executor and ignore the extra words.
				if(args.length == 1){
					if(executor.hasPermission("ttar.heal")){
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null){
							// 20.0 equals ten hearts, the default maximum health; 20 is also the
							// top food level.
							target.setHealth(20.0);
							if(plugin.getConfig().getBoolean("feed-on-heal")){
								target.setFoodLevel(20);
							}
							String msg = plugin.getConfig().getString("heal-success-other");
							msg = msg.replace("{0}", target.getName());
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						}else{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}else{
					// The same ttar.heal permission covers healing yourself and healing others.
					if(executor.hasPermission("ttar.heal")){
						executor.setHealth(20.0);	
						if(plugin.getConfig().getBoolean("feed-on-heal")){
							executor.setFoodLevel(20);
						}
						String msg = plugin.getConfig().getString("heal-success");
						// heal-success also accepts {0}, filled here with the executor's own name.
						msg = msg.replace("{0}", executor.getName());
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		
		//Hologram command.
		if(command.getName().equalsIgnoreCase("holo")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				if(args.length == 0){
					if(executor.hasPermission("ttar.hologram.info")){
						executor.sendMessage(ChatColor.AQUA + "Holograms:");
						executor.sendMessage(ChatColor.YELLOW + "Use /holo create to make a hologram.");
						executor.sendMessage(ChatColor.YELLOW + "Use /holo delete to remove a hologram.");
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}else{
					String menu = args[0];
					// Subcommand names match ignoring case; any other first word gives
					// err-invalid-sub-menu.
					if(menu.equalsIgnoreCase("create")){
						if(executor.hasPermission("ttar.hologram.create")){
							if(args.length == 1){
								executor.sendMessage(ChatColor.YELLOW + "/holo create [msg]");
							}else{
								StringBuilder text = new StringBuilder();
								// Words after "create" are joined with a trailing space, e.g.
								// "/holo create &aHi all" yields "&aHi all " before color
								// translation.
								for(int i = 1; i < args.length; i++){
									text.append(args[i]).append(" ");
								}
								// Spawned at the executor's own location so the text floats where
								// they stand; the settings below hide the stand, keep it in place
								// and show only its name.
								ArmorStand holo = (ArmorStand)executor.getWorld().spawnEntity(executor.getLocation(), EntityType.ARMOR_STAND);
								holo.setVisible(false);
								holo.setGravity(false);
								holo.setSmall(true);
								holo.setCustomName(ChatColor.translateAlternateColorCodes('&', text.toString()));
								holo.setCustomNameVisible(true);
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("hologram-create")));
							}
						}else{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					}else if(menu.equalsIgnoreCase("delete")){
						if(executor.hasPermission("ttar.hologram.delete")){
							// The box reaches 1.0 block from the player on each axis; only
							// entities this close can be deleted.
							List<Entity> list = executor.getNearbyEntities(1.0, 1.0, 1.0);
							if(list.size() != 0){
								// The first armor stand in the list is removed, whatever comes
								// before it. With none, the player gets the no-range message. Any
								// armor stand is removed, not only ones made with /holo.
								Entity target = list.get(0);
								for(Entity entity : list){
									if(entity.getType() == EntityType.ARMOR_STAND){
										target = entity;
										break;
									}
								}
								if(target.getType() == EntityType.ARMOR_STAND){
									target.remove();
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("hologram-delete")));
								}else{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("hologram-no-range")));
								}
							}
							else{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("hologram-no-range")));
							}
						}else{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-invalid-sub-menu")));
					}
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Always true, so Bukkit shows no usage text for these commands.
		return true;
	}
}
