package com.fentavia.toolsthatarerequired;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The offical API of Tools That Are Required.
 */
public class ToolsApi {
	ToolsThatAreRequired plugin = JavaPlugin.getPlugin(ToolsThatAreRequired.class);
	
	/**
	 * A simple method that will return if the player is frozen or not.
	 */
	public boolean isFrozen(Player player){
		// Reports membership in the frozen list that freezeall and unfreezeall update.
		if(plugin.frozenplayers.contains(player)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * A simple method to return if a Player is in flying mode.
	 */
	public boolean isFLying(Player player){
		if(plugin.flyingplayers.contains(player)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * A method to send a message through the Msg system of TTAR.
	 */
	public void sendPlayerMsg(Player sender, Player target, String msg){
		// Uses display names without translating colour codes or checking permissions. Sender and
		// target get the same line.
		sender.sendMessage("[" + sender.getDisplayName()  + " -> " + target.getDisplayName()  + "] " + msg);
		target.sendMessage("[" + sender.getDisplayName()  + " -> " + target.getDisplayName()  + "] " + msg);
	}
	
	/**
	 * A method that reloads the server, as the command /sr does.
	 */
	public void silentReload(){
		// Unlike /sr, this reloads without sending any message.
		Server server = plugin.getServer();
		server.reload();
	}
	
	
	
}
