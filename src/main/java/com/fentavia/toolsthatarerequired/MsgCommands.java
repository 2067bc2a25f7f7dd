/*
 * Runs the msg command: a player names an online target, the remaining arguments become the
 * message, and the msg-format config text, filled with sender name, target name and message, goes
 * to both sender and target.
 */
package com.fentavia.toolsthatarerequired;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MsgCommands implements CommandExecutor{
	ToolsThatAreRequired plugin;
	
	public MsgCommands(ToolsThatAreRequired plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("msg")){
			if(sender instanceof Player){
				Player executor = (Player)sender;
				if(executor.hasPermission("ttar.msg")){
					// Needs a target and at least one word; with fewer arguments the yellow usage
					// line is shown.
					if(args.length > 1){
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null){
							String msg = "";
							// Words are joined with a trailing space: "/msg Alex hi there" gives
							// "hi there " for {2}.
							for(int i = 1; i < args.length; i++){
								msg += args[i] + " ";
							}
							String sentmsg = plugin.getConfig().getString("msg-format");
							// Messaging yourself, compared by name, uses msg-self without
							// placeholder replacement and is delivered only once, to the executor.
							if(!executor.getName().equals(target.getName())){
								sentmsg = sentmsg.replace("{0}", executor.getName());
								sentmsg = sentmsg.replace("{1}", target.getName());
								sentmsg = sentmsg.replace("{2}", msg);		
							}else{
								sentmsg = plugin.getConfig().getString("msg-self");
							}
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', sentmsg));
							if(!executor.getName().equals(target.getName())){
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', sentmsg));
							}
						}else{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					}else{
						executor.sendMessage(ChatColor.YELLOW + "/msg <player> <msg>");
					}
				}else{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			}else{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		return true;
	}
	
	

}
