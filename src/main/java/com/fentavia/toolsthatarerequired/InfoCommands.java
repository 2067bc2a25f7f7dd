/*
 * Answers four informational commands, discord, teamspeak, website and store, each by sending one
 * configured message to the player who ran it. Every branch follows the same order: reject console
 * senders with two log lines, then check the command's -enabled config flag, then its ttar
 * permission, and only then send the -msg text with & color codes translated. Adding a command
 * means copying a branch and giving it its own name, flag, permission and message keys.
 */
package com.fentavia.toolsthatarerequired;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoCommands implements CommandExecutor{
	/**
	 * Set once in the constructor; used only to read config keys.
	 */
	ToolsThatAreRequired plugin;
	
	public InfoCommands(ToolsThatAreRequired plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Discord information command.
		if(command.getName().equalsIgnoreCase("discord")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// The flag is checked before the permission, so a disabled command gives
				// err-cmd-disabled to everyone, including players without ttar.discord.
				if(plugin.getConfig().getBoolean("discord-enabled")){
					if(executor.hasPermission("ttar.discord")){
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("discord-msg")));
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
		
		//Teamspeak command.
		if(command.getName().equalsIgnoreCase("teamspeak")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// Same order as discord: teamspeak-enabled first, then ttar.teamspeak.
				if(plugin.getConfig().getBoolean("teamspeak-enabled")){
					if(executor.hasPermission("ttar.teamspeak")){
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("teamspeak-msg")));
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
		
		//Website command.
		if(command.getName().equalsIgnoreCase("website")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// Same order again: website-enabled, then ttar.website, then website-msg.
				if(plugin.getConfig().getBoolean("website-enabled")){
					if(executor.hasPermission("ttar.website")){
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("website-msg")));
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
		
		//Store command.
		if(command.getName().equalsIgnoreCase("store")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				// Same order again: store-enabled, then ttar.store, then store-msg.
				if(plugin.getConfig().getBoolean("store-enabled")){
					if(executor.hasPermission("ttar.store")){
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("store-msg")));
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
		
		
		
		// Always true, so Bukkit never shows the plugin.yml usage text, even for console senders
		// or unexpected arguments.
		return true;
	}

}
