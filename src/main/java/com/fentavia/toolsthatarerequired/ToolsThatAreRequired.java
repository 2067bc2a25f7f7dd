/*
 * Sets up and holds the shared state of the plug-in. On enable it writes the default config if
 * none exists and derives the build flag from rule e. It then registers one PlayerListener and
 * binds each command name to one of six executor objects, each handed this instance. The public
 * sets and flags are what those executors change and the listener reads, so this one instance is
 * the store; a reload builds a new instance whose sets start empty.
 */
package com.fentavia.toolsthatarerequired;

import java.util.HashSet;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class of Tools That Are Required. It holds the state the commands share and sets
 * every command's executor.
 */
public class ToolsThatAreRequired extends JavaPlugin{
	public HashSet<Player> frozenplayers = new HashSet<Player>();
	public HashSet<Player> flyingplayers = new HashSet<Player>();
	public HashSet<Player> tpdisabled = new HashSet<Player>();
	public HashSet<Player> chatbypass = new HashSet<Player>();
	public HashSet<Player> godmode = new HashSet<Player>();
	public HashSet<Player> vanishedplayers = new HashSet<Player>();
	public HashSet<Player> vanishbypass = new HashSet<Player>();
	public HashSet<Player> buildingplayers = new HashSet<Player>();
	public boolean isChatMuted = false;
	public boolean isTpToggleEnabled = true;
	public boolean isFreezeAllActive = false;
	/**
	 * Set once at enable from e; after that commands change it, and PlayerListener checks it on
	 * every block place and break.
	 */
	public boolean isBuildDisabled = false;
	private ToolsApi api;
	
	public HashSet<Player> getFlyingPlayers(){
		return flyingplayers;
	}
	
	/**
	 * The API other plug-ins call.
	 */
	public ToolsApi getApi(){
		return api;
	}
	
	@Override
	public void onEnable(){
		api = new ToolsApi();
		// saveDefaultConfig writes config.yml only when it is missing, so saved rule changes
		// survive a restart and e below is read from that file.
		saveDefaultConfig();
		// The canBuild rule (e) turned round.
		isBuildDisabled = !getConfig().getBoolean("e");
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		StaffCommands staff = new StaffCommands(this);
		// getCommand gives null for a name not declared in plugin.yml, so each of the 41 names
		// bound here must also be listed there; RefusalsTest counts exactly 41.
		for(String name : new String[]{"gms", "gmc", "gmsp", "gma", "enderchest", "tptoggle", "freeze", "mutechat", "god", "chatbypass", "fly", "tpall", "tphere", "tpto", "sc", "staff", "kickall", "invsee", "vanish", "uuid", "ip", "rule", "perm"}){
			getCommand(name).setExecutor(staff);
		}
		DangerCommands danger = new DangerCommands(this);
		for(String name : new String[]{"killall", "freezeall", "unfreezeall", "sr", "strike"}){
			getCommand(name).setExecutor(danger);
		}
		SafeCommands safe = new SafeCommands(this);
		getCommand("heal").setExecutor(safe);
		getCommand("holo").setExecutor(safe);
		InfoCommands info = new InfoCommands(this);
		for(String name : new String[]{"discord", "teamspeak", "website", "store"}){
			getCommand(name).setExecutor(info);
		}
		getCommand("msg").setExecutor(new MsgCommands(this));
		WorldManagementCommands world = new WorldManagementCommands(this);
		for(String name : new String[]{"day", "night", "world", "pvp", "build", "buildreset"}){
			getCommand(name).setExecutor(world);
		}
	}
}
