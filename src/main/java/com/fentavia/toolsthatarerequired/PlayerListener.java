package com.fentavia.toolsthatarerequired;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * Puts the state the commands set into effect: freeze, god mode, chat mute, build rights, the
 * /rule rules (config keys a to f) and the custom join and quit lines.
 */
public class PlayerListener implements Listener{
	ToolsThatAreRequired plugin;
	
	public PlayerListener(ToolsThatAreRequired plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * A player bypasses the rules when in vanishbypass, or when opBypass (f) is true and they are
	 * op.
	 */
	private boolean bypasses(Player player){
		return plugin.vanishbypass.contains(player) || (plugin.getConfig().getBoolean("f") && player.isOp());
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		if(plugin.frozenplayers.contains(player) || (!plugin.getConfig().getBoolean("a") && !bypasses(player))){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onFly(PlayerToggleFlightEvent event){
		if(!plugin.getConfig().getBoolean("b") && !bypasses(event.getPlayer())){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event){
		Player player = event.getPlayer();
		if((plugin.isChatMuted && !plugin.chatbypass.contains(player)) || (!plugin.getConfig().getBoolean("c") && !bypasses(player))){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent event){
		if(plugin.godmode.contains(event.getEntity())){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPvp(EntityDamageByEntityEvent event){
		if(event.getEntity() instanceof Player && event.getDamager() instanceof Player){
			if(!plugin.getConfig().getBoolean("d") && !bypasses((Player)event.getDamager())){
				event.setCancelled(true);
			}
		}
	}
	
	/**
	 * While building is disabled, only players in buildingplayers and those who bypass may build.
	 */
	private boolean mayBuild(Player player){
		return !plugin.isBuildDisabled || plugin.buildingplayers.contains(player) || bypasses(player);
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent event){
		if(!mayBuild(event.getPlayer())){
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent event){
		if(!mayBuild(event.getPlayer())){
			event.setCancelled(true);
		}
	}
	
	// The same lines /vanish fakejoin and fakeleave send.
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		if(plugin.getConfig().getBoolean("use-custom-messages")){
			event.setJoinMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "+" + ChatColor.GRAY + "] " + ChatColor.GREEN + event.getPlayer().getName());
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event){
		if(plugin.getConfig().getBoolean("use-custom-messages")){
			event.setQuitMessage(ChatColor.GRAY + "[" + ChatColor.RED + "-" + ChatColor.GRAY + "] " + ChatColor.RED + event.getPlayer().getName());
		}
	}
}
