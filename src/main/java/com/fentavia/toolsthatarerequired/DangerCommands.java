/*
 * Handles five server-wide commands for players. killall sets health to zero for each online
 * player without the exempt permission. freezeall and unfreezeall add or remove online players in
 * the plugin's frozenplayers set and flip its isFreezeAllActive flag. sr reloads the server after
 * sending a configured message, and strike calls lightning on the sender, a named target, or the
 * block the sender looks at. Each branch is picked by command name, reply texts come from the
 * plugin config with & color codes translated, and console senders only get two log lines.
 */
package com.fentavia.toolsthatarerequired;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DangerCommands implements CommandExecutor{
	/**
	 * Set once by the constructor; gives access to the config and to the shared frozenplayers set
	 * and isFreezeAllActive flag.
	 */
	ToolsThatAreRequired plugin;
	
	public DangerCommands(ToolsThatAreRequired plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Finds the block the player is looking at, searching at most 50 blocks; the null transparent
	 * set means Bukkit treats only air as see-through. Used by strike when the standing options
	 * are off.
	 */
	private Location getStaredBlock(Player player){
		Block block = player.getTargetBlock((Set<Material>)null, 50);
		return block.getLocation();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Killall Command.
		if(command.getName().equalsIgnoreCase("killall")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// The enabled flag is checked before the permission, so with killall-enabled false
				// even holders of ttar.killall get the disabled message.
				if(plugin.getConfig().getBoolean("killall-enabled")){
					if(executor.hasPermission("ttar.killall")){
						// The executor is part of this loop, so they are killed too unless they
						// hold ttar.killall.exempt. The success message is sent even when no
						// player was affected.
						for(Player all : Bukkit.getOnlinePlayers()){
							if(!all.hasPermission("ttar.killall.exempt")){
								all.setHealth(0.0);
							}
						}
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("killall-success")));
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}else{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-cmd-disabled")));
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		
		//Freezeall Command.
		if(command.getName().equalsIgnoreCase("freezeall")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				if(executor.hasPermission("ttar.freeze.all")){
					for(Player all : Bukkit.getOnlinePlayers()){
						// Exempt players stay out of the set, but both branches send
						// freezeall-notify to holders of ttar.notify, so the notice does not
						// depend on exemption.
						if(!all.hasPermission("ttar.freeze.exempt")){
							plugin.frozenplayers.add(all);
							if(all.hasPermission("ttar.notify")){
								all.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("freezeall-notify")));
							}
						}else{
							if(all.hasPermission("ttar.notify")){
								all.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("freezeall-notify")));
							}
						}
					}
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("freezeall-notify-executor")));
					// Set after the loop whether or not anyone was added; players who join later
					// are not in the set.
					plugin.isFreezeAllActive = true;
				}else{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		
		//Unfreezeall Command.
		if(command.getName().equalsIgnoreCase("unfreezeall")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				if(executor.hasPermission("ttar.freeze.all")){
					for(Player all : Bukkit.getOnlinePlayers()){
						// Only non-exempt players are removed, the same filter freezeall used; a
						// player who gained the exempt permission after being frozen stays in the
						// set.
						if(!all.hasPermission("ttar.freeze.exempt")){
							plugin.frozenplayers.remove(all);
							if(all.hasPermission("ttar.notify")){
								all.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("unfreezeall-notify")));
							}
						}else{
							if(all.hasPermission("ttar.notify")){
								all.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("unfreezeall-notify")));
							}
						}
					}
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("unfreezeall-notify-executor")));
					// Cleared unconditionally, so the flag reads false even if players remain in
					// the set.
					plugin.isFreezeAllActive = false;
				}else{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		
		//SR command. This will do a silent reload.
		if(command.getName().equalsIgnoreCase("sr")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// Here the permission is checked before the enabled flag, the reverse of killall's
				// order.
				if(executor.hasPermission("ttar.sr")){
					if(plugin.getConfig().getBoolean("silent-reload-enabled")){
						// With bypass on, only online holders of ttar.sr.bypass see the message,
						// the executor included only if they hold it; with it off, only the
						// executor sees it. Messages are sent before reload() so they go out
						// first.
						if(plugin.getConfig().getBoolean("silent-reload-bypass")){
							Server server = Bukkit.getServer();
							for(Player all : Bukkit.getOnlinePlayers()){
								if(all.hasPermission("ttar.sr.bypass")){
									all.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("silent-reload-msg")));
								}
							}
							server.reload();
						}else{
							Server server = Bukkit.getServer();
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("silent-reload-msg")));
							server.reload();
						}
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-cmd-disabled")));
					}
				}else{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		
		//Lightning strike command.
		if(command.getName().equalsIgnoreCase("strike")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// No argument strikes for the executor; any argument is read as a target name and
				// extra arguments are ignored.
				if(args.length == 0){
					if(executor.hasPermission("ttar.strike")){
						// strike-standing true hits the executor's own position; false hits the
						// block they look at via getStaredBlock.
						if(plugin.getConfig().getBoolean("strike-standing")){
							executor.getWorld().strikeLightning(executor.getLocation());
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("strike-success")));
						}else{
							executor.getWorld().strikeLightning(getStaredBlock(executor));
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("strike-success")));
						}
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}else{
					if(executor.hasPermission("ttar.strike.other")){
						// Null when no online player matches, which leads to err-not-online.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null){
							if(target.hasPermission("ttar.strike.exempt")){
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
							}else{
								// With strike-standing-other false the bolt lands at the block the
								// executor looks at, placed in the target's world, not at the
								// target.
								if(plugin.getConfig().getBoolean("strike-standing-other")){
									target.getWorld().strikeLightning(target.getLocation());
									String msg = plugin.getConfig().getString("strike-success-other");
									// {0} in the configured text becomes the target's name, e.g.
									// "Struck {0}!" turns into "Struck Alex!".
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								}else{
									target.getWorld().strikeLightning(getStaredBlock(executor));
									String msg = plugin.getConfig().getString("strike-success-other");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								}
							}
						}else{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					}else{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Returning true on every path means Bukkit never prints the plugin.yml usage text for
		// these commands, console calls included.
		return true;
	}

}
