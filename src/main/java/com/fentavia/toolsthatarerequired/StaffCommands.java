package com.fentavia.toolsthatarerequired;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class StaffCommands implements CommandExecutor {

    /**
     * Shared handle to the plugin; every branch uses it for config text lookups and for the sets
     * and flags it reads and changes, so it must be the running plugin instance.
     */
    ToolsThatAreRequired plugin;
 
    /**
     * Stores the plugin reference and does nothing else, so the config must already be loadable by
     * the time a command runs.
     */
    public StaffCommands(ToolsThatAreRequired plugin) 
    {
    	this.plugin = plugin;
        
    }
    /**
     * Called by Bukkit for each command routed to this executor; command.getName() is the
     * registered name, so any alias typed as label still lands in the same block, and args holds
     * only the words after the command.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
    {
		// Each command name is checked in its own if block rather than an else-if chain. Only one
		// block can match a given name, and every block falls through to the return at the end,
		// but for /rule with an unknown rule name.
		if(command.getName().equalsIgnoreCase("gms"))
		{
			// Non-player senders such as the console never reach the command logic; the else
			// branch only writes two lines to the server log, and the sender itself receives no
			// reply.
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				// No arguments means the sender changes their own mode; with one or more words
				// only args[0] is used as a target name and any extra words are ignored.
				if(args.length == 0)
				{
					// The self form and the .others form below are separate permission nodes, so a
					// player may be allowed to change their own mode without being allowed to
					// change anyone else's.
					if(executor.hasPermission("ttar.gamemode.survival"))
					{
						// If the player is already in survival nothing is changed; only the
						// "gms-already" text is sent, so running the command twice is harmless.
						if(executor.getGameMode() == GameMode.SURVIVAL)
						{
							// translateAlternateColorCodes turns '&' followed by a colour code
							// character into the section-sign form the client renders, so a config
							// value written as "&aDone" shows as green "Done".
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gms-already")));
						} else
						{
							executor.setGameMode(GameMode.SURVIVAL);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gms-success")));
							
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					if(executor.hasPermission("ttar.gamemode.survival.others"))
					{
						// Bukkit.getPlayer matches online players only and also accepts a name
						// prefix, so "/gms Ste" can resolve to an online player whose name starts
						// with "Ste"; a null result means no online match.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							if(target.getGameMode() == GameMode.SURVIVAL)
							{
								// The reply uses target.getName(), so the full resolved name is
								// shown even when a prefix was typed; with a template "{0} ok" and
								// target Steve the text sent is "Steve ok".
								String msg = plugin.getConfig().getString("gms-already-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							} else
							{
								// Only the target's mode changes here; the target receives no
								// message from this branch, only the executor does.
								target.setGameMode(GameMode.SURVIVAL);
								String msg = plugin.getConfig().getString("gms-success-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
							
						} else
						{
							// Reached when args[0] matches no online player, whether the player is
							// offline or the name is misspelt.
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}
			} else
			{
				// Console callers reach this branch in every block; the text goes to the server
				// log rather than back to the sender.
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Same flow as /gms with GameMode.CREATIVE, the gmc-* message keys and the
		// ttar.gamemode.creative permission nodes.
		if(command.getName().equalsIgnoreCase("gmc"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(args.length == 0)
				{
					if(executor.hasPermission("ttar.gamemode.creative"))
					{
						if(executor.getGameMode() == GameMode.CREATIVE)
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gmc-already")));
						} else
						{
							executor.setGameMode(GameMode.CREATIVE);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gmc-success")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					// Changing someone else's mode needs ttar.gamemode.creative.others; there is
					// no exempt permission, so any online target can be switched.
					if(executor.hasPermission("ttar.gamemode.creative.others"))
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							if(target.getGameMode() == GameMode.CREATIVE)
							{
								String msg = plugin.getConfig().getString("gmc-already-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							} else
							{
								target.setGameMode(GameMode.CREATIVE);
								String msg = plugin.getConfig().getString("gmc-success-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						
					}
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Same flow as /gms with GameMode.SPECTATOR, the gmsp-* message keys and the
		// ttar.gamemode.spectator nodes.
		if(command.getName().equalsIgnoreCase("gmsp"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(args.length == 0)
				{
					if(executor.hasPermission("ttar.gamemode.spectator"))
					{
						if(executor.getGameMode() == GameMode.SPECTATOR)
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gmsp-already")));
						} else
						{
							executor.setGameMode(GameMode.SPECTATOR);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gmsp-success")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					if(executor.hasPermission("ttar.gamemode.spectator.others"))
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							if(target.getGameMode() == GameMode.SPECTATOR)
							{
								String msg = plugin.getConfig().getString("gmsp-already-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							} else
							{
								// The target is moved into spectator without being told; only the
								// executor receives gmsp-success-other.
								target.setGameMode(GameMode.SPECTATOR);
								String msg = plugin.getConfig().getString("gmsp-success-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Same flow as /gms with GameMode.ADVENTURE, the gma-* message keys and the
		// ttar.gamemode.adventure nodes.
		if(command.getName().equalsIgnoreCase("gma"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(args.length == 0)
				{
					if(executor.hasPermission("ttar.gamemode.adventure"))
					{
						if(executor.getGameMode() == GameMode.ADVENTURE)
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gma-already")));
							
						} else
						{
							executor.setGameMode(GameMode.ADVENTURE);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("gma-success")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					if(executor.hasPermission("ttar.gamemode.adventure.others"))
					{
						Player target = Bukkit.getPlayer(args[0]);
						if (target != null)
						{
							if(target.getGameMode() == GameMode.ADVENTURE)
							{
								String msg = plugin.getConfig().getString("gma-already-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								
							} else
							{
								target.setGameMode(GameMode.ADVENTURE);
								String msg = plugin.getConfig().getString("gma-success-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Opens an ender chest view: the sender's own with no arguments, or the named player's
		// chest with one argument.
		if(command.getName().equalsIgnoreCase("enderchest"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(args.length == 0)
				{
					if(executor.hasPermission("ttar.enderchest"))
					{
						// The opened view is the player's ender chest inventory itself, so items
						// moved in it change the stored contents directly.
						executor.openInventory(executor.getEnderChest());
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("enderchest-success")));
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					// Viewing another player's chest needs the node ttar.enderchest.other
					// (singular), which differs from the .others spelling used by the game-mode
					// commands.
					if(executor.hasPermission("ttar.enderchest.other"))
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) 
						{
							// A target holding ttar.enderchest.exempt is refused with err-exempt,
							// whatever permissions the executor holds.
							if(!(target.hasPermission("ttar.enderchest.exempt")))
							{
								// The view is opened before the success text is sent; the target
								// is not told that their chest was opened.
								executor.openInventory(target.getEnderChest());
								String msg = plugin.getConfig().getString("enderchest-success-other");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}
				
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Toggles whether a player is in plugin.tpdisabled, the set that /tpall, /tphere and /tpto
		// consult before moving anyone.
		if(command.getName().equalsIgnoreCase("tptoggle"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				// The whole command is gated by plugin.isTpToggleEnabled; when it is false every
				// caller gets err-cmd-disabled, even one who lacks the permission.
				if(plugin.isTpToggleEnabled == true)
				{
					if(args.length == 0)
					{
						if(executor.hasPermission("ttar.tp.toggle"))
						{
							// Membership decides the direction: a player already in the set is
							// removed and gets "tp-toggle-off", otherwise they are added and get
							// "tp-toggle-on", so "on" means teleports to or of them are now
							// blocked.
							if(plugin.tpdisabled.contains(executor))
							{
								
								plugin.tpdisabled.remove(executor);
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tp-toggle-off")));
							} else
							{
								// The message is sent before the add; the order does not change
								// the result because nothing between the two steps reads the set.
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tp-toggle-on")));
								plugin.tpdisabled.add(executor);
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					} else
					{
						if(executor.hasPermission("ttar.tp.toggle.others"))
						{
							Player target = Bukkit.getPlayer(args[0]);
							if(target != null)
							{
								// Toggling another player flips their membership the same way as
								// the self form, based only on the current contents of the set.
								if(plugin.tpdisabled.contains(target))
								{
									plugin.tpdisabled.remove(target);
									String msg = plugin.getConfig().getString("tp-toggle-off-other");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
									// The target is sent the same self-form message as if they had
									// run the command, in addition to the executor's {0}
									// confirmation.
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tp-toggle-off")));
								} else
								{
									plugin.tpdisabled.add(target);
									String msg = plugin.getConfig().getString("tp-toggle-on-other");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tp-toggle-on")));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-cmd-disabled")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Toggles membership of one online player in plugin.frozenplayers; this method only
		// records the change, and the frozen player is sent no message.
		if(command.getName().equalsIgnoreCase("freeze"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.freeze"))
				{
					// Exactly one argument is required and there is no self form; zero or two or
					// more words show the usage line instead.
					if(args.length == 1)
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							// The exempt check runs before the membership check, so a player who
							// is in the set and also holds ttar.freeze.exempt cannot be removed
							// through this command.
							if(!(target.hasPermission("ttar.freeze.exempt")))
							{
								// An already-frozen target is unfrozen and the executor gets
								// unfreeze-success; otherwise the target is added and
								// freeze-success is sent.
								if(plugin.frozenplayers.contains(target))
								{
									plugin.frozenplayers.remove(target);
									String msg = plugin.getConfig().getString("unfreeze-success");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								} else
								{
									plugin.frozenplayers.add(target);
									String msg = plugin.getConfig().getString("freeze-success");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /freeze <player>");
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// A single command both mutes and unmutes: plugin.isChatMuted chooses the direction, and
		// each direction has its own permission node.
		if(command.getName().equalsIgnoreCase("mutechat"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(plugin.isChatMuted == false)
				{
					if(executor.hasPermission("ttar.chat.mute"))
					{
						// Only online players holding ttar.chat.onmute see the announcement; {0}
						// is replaced by the name of the player who muted chat.
						for(Player all : Bukkit.getOnlinePlayers())
						{
							if(all.hasPermission("ttar.chat.onmute"))
							{
								String msg = plugin.getConfig().getString("mute-chat");
								msg = msg.replace("{0}", executor.getName());
								all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
							// Bypass is granted only to players online at the moment of muting who
							// hold ttar.chat.bypass; anyone who joins later is not added to
							// chatbypass by this code.
							if(all.hasPermission("ttar.chat.bypass"))
							{
								plugin.chatbypass.add(all);
							}
						}
						// The flag is set only after the loop, so the broadcast and the bypass
						// list are both built while chat still counts as unmuted.
						plugin.isChatMuted = true;
						
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					if(executor.hasPermission("ttar.chat.unmute"))
					{
						// Unmuting announces to the same ttar.chat.onmute audience, again naming
						// the executor in {0}.
						for(Player all : Bukkit.getOnlinePlayers())
						{
							if(all.hasPermission("ttar.chat.onmute"))
							{
								String msg = plugin.getConfig().getString("unmute-chat");
								msg = msg.replace("{0}", executor.getName());
								all.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
						}
						// Clearing the set also drops players who were added by hand through
						// /chatbypass, so every mute starts with a fresh bypass list.
						plugin.chatbypass.clear();
						plugin.isChatMuted = false;
						
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Toggles membership in plugin.godmode for the sender with no arguments or for the named
		// online player with one argument; this block only changes the set.
		if(command.getName().equalsIgnoreCase("god"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(args.length == 0)
				{
					if(executor.hasPermission("ttar.god.self"))
					{
						// Membership alone decides the direction: a player in the set is removed
						// and told god-disable-self, otherwise they are added and told
						// god-enable-self.
						if(plugin.godmode.contains(executor))
						{
							plugin.godmode.remove(executor);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("god-disable-self")));
						} else
						{
							plugin.godmode.add(executor);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("god-enable-self")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					// There is no exempt node for god mode, and in this branch only the executor
					// is messaged; the target is not told.
					if(executor.hasPermission("ttar.god.others"))
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							if(plugin.godmode.contains(target))
							{
								plugin.godmode.remove(target);
								String msg = plugin.getConfig().getString("god-other-disable");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							} else
							{
								plugin.godmode.add(target);
								String msg = plugin.getConfig().getString("god-other-enable");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						
					}
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Adds or removes one player from plugin.chatbypass while chat is muted.
		if(command.getName().equalsIgnoreCase("chatbypass"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.mutechat.bypasscmd"))
				{
					// The command is refused with err-chat-not-muted when chat is unmuted, because
					// unmuting clears the set and a change made then would have no mute to apply
					// to.
					if(plugin.isChatMuted == true)
					{
						if(args.length == 1)
						{
							Player target = Bukkit.getPlayer(args[0]);
							if(target != null)
							{
								// Both sides are informed: the target gets the chatbypass-target-*
								// text and the executor gets the chatbypass-executor-* text with
								// {0} as the target's name.
								if(plugin.chatbypass.contains(target))
								{
									plugin.chatbypass.remove(target);
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("chatbypass-target-disable")));
									String msg = plugin.getConfig().getString("chatbypass-executor-disable");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								} else
								{
									plugin.chatbypass.add(target);
									target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("chatbypass-target-enable")));
									String msg = plugin.getConfig().getString("chatbypass-executor-enable");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
							}
						} else
						{
							executor.sendMessage(ChatColor.YELLOW + "/chatbypass <player>");
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-chat-not-muted")));
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Toggles flight for the sender with no arguments or for a named online player with one
		// argument, keeping the plugin's flying set and the player's allowFlight setting in step.
		if(command.getName().equalsIgnoreCase("fly"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(args.length == 0)
				{
					if(executor.hasPermission("ttar.fly.self"))
					{
						// The set returned by getFlyingPlayers(), not the player's current
						// getAllowFlight(), decides the direction, so a player missing from the
						// set always has flight switched on first.
						if(plugin.getFlyingPlayers().contains(executor) == true)
						{
							plugin.getFlyingPlayers().remove(executor);
							// The set entry and setAllowFlight are changed together; changing only
							// one would leave the set out of step with what the player can
							// actually do.
							executor.setAllowFlight(false);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fly-self-disable")));
						} else
						{
							plugin.getFlyingPlayers().add(executor);
							executor.setAllowFlight(true);
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fly-self-enable")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					if(executor.hasPermission("ttar.fly.others"))
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							// Same set-driven toggle for another player; there is no exempt node,
							// so any online target can be changed.
							if(plugin.getFlyingPlayers().contains(target) == true)
							{
								plugin.getFlyingPlayers().remove(target);
								String msg = plugin.getConfig().getString("fly-others-disable");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								// The target gets the fly-others-*-msg text while the executor
								// gets the fly-others-* text, which carries the target's name in
								// {0}.
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fly-others-disable-msg")));
								target.setAllowFlight(false);
							} else
							{
								plugin.getFlyingPlayers().add(target);
								String msg = plugin.getConfig().getString("fly-others-enable");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("fly-others-enable-msg")));
								target.setAllowFlight(true);
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						
					}
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Teleports every online player to the sender's position.
		if(command.getName().equalsIgnoreCase("tpall"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.tp.all"))
				{
					// The location is read once before the loop, so every player lands on the same
					// point; the sender is also in getOnlinePlayers and is teleported to their own
					// spot.
					Location target = executor.getLocation();
					for(Player all : Bukkit.getOnlinePlayers())
					{
						// The flag is checked for each player; when the teleport toggle feature is
						// off, tpdisabled is ignored and everyone online is moved.
						if(plugin.isTpToggleEnabled == true)
						{
							if(!(plugin.tpdisabled.contains(all)))
							{
								all.teleport(target);
							}
						} else
						{
							all.teleport(target);
						}
					}
					// The success text is sent however many players were skipped because they are
					// in tpdisabled.
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("tpall-success")));
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Pulls one named online player to the sender's current position.
		if(command.getName().equalsIgnoreCase("tphere"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.tp.here"))
				{
					if(args.length == 1)
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							Location location = executor.getLocation();
							// With the toggle feature on, a target in tpdisabled is not moved and
							// the executor gets err-tp-disabled with the target's name; with it
							// off the target is always moved.
							if(plugin.isTpToggleEnabled == true)
							{
								if(!(plugin.tpdisabled.contains(target)))
								{
									target.teleport(location);
									String msg = plugin.getConfig().getString("tphere-success");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								} else
								{
									String msg = plugin.getConfig().getString("err-tp-disabled");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								}
							} else
							{
								target.teleport(location);
								String msg = plugin.getConfig().getString("tphere-success");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
							
						}
					} else
					{
						// Any argument count other than one, including none, shows this fixed
						// yellow usage line, which is not taken from the config.
						executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /tphere <player>");
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Moves the sender to a named online player's position, the reverse direction of /tphere.
		if(command.getName().equalsIgnoreCase("tpto"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.tp.to"))
				{
					if(args.length == 1)
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							// The target's location is read before the toggle check; only the
							// target's own membership in tpdisabled can block the move, not the
							// sender's.
							Location location = target.getLocation();
							if(plugin.isTpToggleEnabled == true)
							{
								if(!(plugin.tpdisabled.contains(target)))
								{
									// It is the executor who moves, so being in tpdisabled stops a
									// player from being teleported to as well as from being moved.
									executor.teleport(location);
									String msg = plugin.getConfig().getString("tpto-success");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								} else
								{
									String msg = plugin.getConfig().getString("err-tp-disabled");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								}
							} else
							{
								executor.teleport(location);
								String msg = plugin.getConfig().getString("tpto-success");
								msg = msg.replace("{0}", target.getName());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
							
						}
					} else
					{
						executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /tpto <player0>");
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Sends one line to every online holder of ttar.staff.chat, the sender included, because
		// the sender holds that node to get this far.
		if(command.getName().equalsIgnoreCase("sc"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.staff.chat"))
				{
					// Any non-empty argument list is accepted; a bare /sc shows the usage line.
					if(args.length != 0)
					{
						for(Player all : Bukkit.getOnlinePlayers())
						{
							if(all.hasPermission("ttar.staff.chat"))
							{
								String msg = "";
								// Words are joined with a space after each, so "/sc hi all" yields
								// "hi all " with a trailing space; the string is built again for
								// each recipient but always comes out the same.
								for(int i = 0; i < args.length; i++)
								{
									msg = msg + args[i] + " ";
								}
								// ChatColor.BOLD.toString() makes the first + a String
								// concatenation so the enum values join as text; the typed message
								// is not colour-translated, so '&' codes written by the sender
								// appear literally.
								all.sendMessage(ChatColor.DARK_AQUA + ChatColor.BOLD.toString() +"Staff Chat " + ChatColor.YELLOW + "(" + executor.getName() + ")" + ChatColor.DARK_AQUA + ChatColor.BOLD + " -> " + msg);
							}
						}
					} else
					{
						executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /sc <message>");
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Lists the names of online players holding ttar.staff.onlist; seeing the list needs the
		// separate ttar.staff.list node.
		if(command.getName().equalsIgnoreCase("staff"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.staff.list"))
				{
					// The header is sent even when no online player qualifies, in which case
					// nothing follows it.
					executor.sendMessage(ChatColor.DARK_AQUA + ChatColor.BOLD.toString() + "Currently Online Staff:");
					for(Player all : Bukkit.getOnlinePlayers())
					{
						if(all.hasPermission("ttar.staff.onlist"))
						{
							executor.sendMessage(ChatColor.GRAY + "- " + all.getName());
						}
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Kicks every online player who lacks ttar.kick.exempt, using the configured
		// kickall-reason text.
		if(command.getName().equalsIgnoreCase("kickall"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.kick.all"))
				{
					for(Player all : Bukkit.getOnlinePlayers())
					{
						// The sender is one of the online players, so a sender without
						// ttar.kick.exempt is kicked as well before the success text is sent.
						if(!(all.hasPermission("ttar.kick.exempt")))
						{
							all.kickPlayer(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kickall-reason")));
						}
					}
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kickall-success")));
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Opens a named online player's inventory for the sender; exactly one argument is
		// required.
		if(command.getName().equalsIgnoreCase("invsee"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.invsee"))
				{
					if(args.length == 1)
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							// This is a reference comparison; for an online player getPlayer
							// returns that player's own Player object, so naming yourself is
							// caught here and answered with invsee-self.
							if(executor != target)
							{
								
								if(!(target.hasPermission("ttar.invsee.exempt")))
								{
									// The target's inventory object itself is opened, so items
									// moved in the view are moved in the target's real inventory;
									// the target is not notified.
									Inventory inventory = target.getInventory();
									executor.openInventory(inventory);
									String msg = plugin.getConfig().getString("invsee-success");
									msg = msg.replace("{0}", target.getName());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								} else
								{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("invsee-self")));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /invsee <player>");
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Subcommands are chosen by args[0] (hide, unhide, fakejoin, fakeleave, list, bypass), and
		// hide and unhide take an optional second word naming another player.
		if(command.getName().equalsIgnoreCase("vanish"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				// With no arguments only a help list is shown, gated by ttar.vanish.info; it
				// performs no vanish action.
				if(args.length == 0)
				{
					if(executor.hasPermission("ttar.vanish.info"))
					{
						executor.sendMessage(ChatColor.AQUA + "Vanish:");
						executor.sendMessage(ChatColor.YELLOW + "Use /vanish hide to vanish.");
						executor.sendMessage(ChatColor.YELLOW + "Use /vanish unhide to unvanish.");
						executor.sendMessage(ChatColor.YELLOW + "Use /vanish fakejoin to send fake join message.");
						executor.sendMessage(ChatColor.YELLOW + "Use /vanish fakeleave to send fake leave message.");
						executor.sendMessage(ChatColor.YELLOW + "Use /vanish list to see vanished players.");
						// The bypass help line appears only when vanish-bypass-enabled is true in
						// the config and the sender also holds ttar.vanish.bypass.
						if(plugin.getConfig().getBoolean("vanish-bypass-enabled"))
						{
							if(executor.hasPermission("ttar.vanish.bypass"))
							{
								executor.sendMessage(ChatColor.YELLOW + "Use /vanish bypass to bypass all restrictions.");
							}
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					// The subcommand match ignores case, so "HIDE" works; an unknown word falls to
					// err-invalid-sub-menu at the end of the chain.
					String menu = args[0];
					if(menu.equalsIgnoreCase("hide"))
					{
						// One word means the sender hides themselves; with two or more words only
						// args[1] is read as the target and the rest is ignored.
						if(args.length == 1)
						{
							if(executor.hasPermission("ttar.vanish.hide"))
							{
								// The set guards against hiding twice: a player already in
								// vanishedplayers only gets already-vanished and nothing is
								// broadcast.
								if(!(plugin.vanishedplayers.contains(executor)))
								{
									plugin.vanishedplayers.add(executor);
									for(Player all : Bukkit.getOnlinePlayers())
									{
										// Players without ttar.vanish.see have the vanished player
										// hidden from them, while holders keep seeing the player
										// and get a notice instead; only players online right now
										// are affected by this loop.
										if(!(all.hasPermission("ttar.vanish.see")))
										{
											all.hidePlayer(executor);
										} else
										{
											all.sendMessage(ChatColor.DARK_AQUA + executor.getName() + " has vanished");
										}
									}
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("vanish-self")));
								} else
								{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("already-vanished")));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
							}
						} else
						{
							if(executor.hasPermission("ttar.vanish.hide.others"))
							{
								Player target = Bukkit.getPlayer(args[1]);
								if(target != null)
								{
									// Hiding someone else needs ttar.vanish.hide.others and is
									// refused when the target holds ttar.vanish.hide.exempt.
									if(!(target.hasPermission("ttar.vanish.hide.exempt")))
									{
										if(!(plugin.vanishedplayers.contains(target)))
										{
											plugin.vanishedplayers.add(target);
											for(Player all : Bukkit.getOnlinePlayers())
											{
												if(!(all.hasPermission("ttar.vanish.see")))
												{
													all.hidePlayer(target);
												} else
												{
													// The notice to holders of ttar.vanish.see names
													// both the executor and the target, unlike the self
													// form, which names only the vanished player.
													all.sendMessage(ChatColor.DARK_AQUA + executor.getName() + " has put " + target.getName() + " into vanish.");
												}
											}
											// The target is told when vanish-other-notify is true;
											// when it is false they are told only if they hold
											// ttar.vanish.bypass, and otherwise they are not told
											// at all.
											if(plugin.getConfig().getBoolean("vanish-other-notify"))
											{
												target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("vanish-other-message")));
											} else
											{
												if(target.hasPermission("ttar.vanish.bypass"))
												{
													target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("vanish-other-message")));
												}
											}
											// The executor's confirmation comes last and carries
											// the target's name in {0}.
											String msg = plugin.getConfig().getString("vanish-other");
											msg = msg.replace("{0}", target.getName());
											executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
										} else
										{
											executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("already-vanished")));
										}
									} else
									{
										executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
									}
								} else
								{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
							}
						}
					} else if(menu.equalsIgnoreCase("unhide"))
					{
						if(args.length == 1)
						{
							if(executor.hasPermission("ttar.vanish.unhide"))
							{
								// Unhiding requires that the player is in vanishedplayers;
								// otherwise already-unvanished is sent and nothing changes.
								if(plugin.vanishedplayers.contains(executor))
								{
									plugin.vanishedplayers.remove(executor);
									for(Player all : Bukkit.getOnlinePlayers())
									{
										// showPlayer is called for every online player, including
										// holders of ttar.vanish.see who were never hidden from,
										// so each viewer ends up able to see the player.
										all.showPlayer(executor);
										if(all.hasPermission("ttar.vanish.see"))
										{
											all.sendMessage(ChatColor.DARK_AQUA + executor.getName() + " has unvanished.");
										}
									}
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("unvanish-self")));
								} else
								{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("already-unvanished")));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
							}
						} else
						{
							if(executor.hasPermission("ttar.vanish.unhide.others"))
							{
								Player target = Bukkit.getPlayer(args[1]);
								if(target != null)
								{
									// Unhiding someone else is refused when the target holds
									// ttar.vanish.unhide.exempt, a separate node from the hide
									// exemption.
									if(!(target.hasPermission("ttar.vanish.unhide.exempt")))
									{
										if(plugin.vanishedplayers.contains(target))
										{
											plugin.vanishedplayers.remove(target);
											for(Player all : Bukkit.getOnlinePlayers())
											{
												all.showPlayer(target);
												if(all.hasPermission("ttar.vanish.see"))
												{
													all.sendMessage(ChatColor.DARK_AQUA + executor.getName() + " has put " + target.getName() + " out of vanish.");
												}
											}
											// Same notify rule as for hiding, read from
											// unvanish-other-notify and unvanish-other-message.
											if(plugin.getConfig().getBoolean("unvanish-other-notify"))
											{
												target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("unvanish-other-message")));
											} else
											{
												if(target.hasPermission("ttar.vanish.bypass"))
												{
													target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("unvanish-other-message")));
												}
											}
											String msg = plugin.getConfig().getString("unvanish-other");
											msg = msg.replace("{0}", target.getName());
											executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
										} else
										{
											executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("already-unvanished")));
										}
									} else
									{
										executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
									}
								} else
								{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
							}			
						}
					} else if(menu.equalsIgnoreCase("fakejoin"))
					{
						// Sends a join line under the sender's name without any real join; the
						// sender's vanish state is not checked.
						if(executor.hasPermission("ttar.vanish.fake.join"))
						{
							for(Player all : Bukkit.getOnlinePlayers())
							{
								// Players without ttar.vanish.see get the fake line, so a sender
								// lacking that node also sees their own fake join; holders are
								// told instead that it was faked.
								if(!(all.hasPermission("ttar.vanish.see")))
								{
									// use-custom-messages picks between the bracketed "[+] name"
									// form and the plain "name has joined the game." form.
									if(plugin.getConfig().getBoolean("use-custom-messages") == true)
									{
										all.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "+" + ChatColor.GRAY + "] " + ChatColor.GREEN + executor.getName());
									} else
									{
										all.sendMessage(ChatColor.YELLOW + executor.getName() + " has joined the game.");
									}
								} else
								{
									all.sendMessage(ChatColor.DARK_AQUA + executor.getName() + " has sent a fake join message.");
								}
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					} else if(menu.equalsIgnoreCase("fakeleave"))
					{
						if(executor.hasPermission("ttar.vanish.fake.leave"))
						{
							// Mirror of fakejoin with the "[-] name" or "name has left the game."
							// line and the fake leave notice for ttar.vanish.see holders.
							for(Player all : Bukkit.getOnlinePlayers())
							{
								if(!(all.hasPermission("ttar.vanish.see")))
								{
									if(plugin.getConfig().getBoolean("use-custom-messages") == true)
									{
										all.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "-" + ChatColor.GRAY + "] " + ChatColor.RED + executor.getName());
									} else
									{
										all.sendMessage(ChatColor.YELLOW + executor.getName() + " has left the game.");
									}
								} else
								{
									all.sendMessage(ChatColor.DARK_AQUA + executor.getName() + " has sent a fake leave message.");
								}
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					} else if(menu.equalsIgnoreCase("list"))
					{
						if(executor.hasPermission("ttar.vanish.list"))
						{
							executor.sendMessage(ChatColor.DARK_AQUA + ChatColor.BOLD.toString() + "Currently Vanished Staff:");
							// An empty set sends the no-vanished text after the header; otherwise
							// one line per player, in the set's own iteration order.
							if(plugin.vanishedplayers.isEmpty())
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-vanished")));
							} else
							{
								for(Player all : plugin.vanishedplayers)
								{
									executor.sendMessage(ChatColor.GRAY + "- " + all.getName());
								}
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					} else if(menu.equalsIgnoreCase("bypass"))
					{
						// Toggles the sender in plugin.vanishbypass; this check does not read
						// vanish-bypass-enabled, which only controls the help line above.
						if(executor.hasPermission("ttar.vanish.bypass"))
						{
							if(plugin.vanishbypass.contains(executor))
							{
								plugin.vanishbypass.remove(executor);
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("vanish-bypass-disable")));
							} else
							{
								plugin.vanishbypass.add(executor);
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("vanish-bypass-enable")));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-invalid-sub-menu")));
					}
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Shows the UUID of a named online player unless that player holds ttar.uuid.exempt.
		if(command.getName().equalsIgnoreCase("uuid"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.uuid"))
				{
					if(args.length == 1)
					{
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null)
						{
							if(!(target.hasPermission("ttar.uuid.exempt")))
							{
								String msg = plugin.getConfig().getString("uuid-success");
								msg = msg.replace("{0}", target.getName());
								// {0} becomes the player's name and {1} the UUID's standard
								// hyphenated text form, 36 characters long.
								msg = msg.replace("{1}", target.getUniqueId().toString());
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
							}
						} else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
						}
					} else
					{
						executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /uuid <player>");
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		if(command.getName().equalsIgnoreCase("ip"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				// The config switch is checked before the permission, so while ip-cmd-enabled is
				// false every player, privileged or not, gets err-cmd-disabled.
				if(plugin.getConfig().getBoolean("ip-cmd-enabled") == true)
				{
					if(executor.hasPermission("ttar.ip"))
					{
						if(args.length == 1)
						{
							Player target = Bukkit.getPlayer(args[0]);
							if(target != null)
							{
								if(!(target.hasPermission("ttar.ip.exempt")))
								{
									// When ip-alert is true, each other online holder of
									// ttar.ip.alert is told who asked for whose address; the
									// executor is skipped by the reference check.
									if(plugin.getConfig().getBoolean("ip-alert") == true)
									{
										for(Player all : Bukkit.getOnlinePlayers())
										{
											if(all.hasPermission("ttar.ip.alert"))
											{
												if(all != executor)
												{
													all.sendMessage(ChatColor.YELLOW + executor.getName() + " has requested the ip of " + target.getName() + ".");
												}
											}
										}
									}
									String msg = plugin.getConfig().getString("ip-success");
									msg = msg.replace("{0}", target.getName());
									// getAddress() gives an InetSocketAddress, whose toString
									// includes the port after a colon and may begin with a slash,
									// and that whole text is placed in {1}.
									msg = msg.replace("{1}", target.getAddress().toString());
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
								} else
								{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-exempt")));
								}
							} else
							{
								executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-not-online")));
							}
						} else
						{
							executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /ip <player>");
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-cmd-disabled")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Sets one named rule flag in the config from the word "true" or "false" and saves the
		// file.
		if(command.getName().equalsIgnoreCase("rule"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.rule"))
				{
					// Exactly two arguments are needed; any other count lists the available rule
					// names instead of changing anything.
					if(args.length == 2)
					{
						// Each rule is stored under a single-letter config key
						String menu = args[0];
						if(menu.equalsIgnoreCase("canMove"))
						{
							// Boolean.valueOf yields true only for "true" in any letter case, so
							// "yes", "1" or a misspelling store false.
							plugin.getConfig().set("a", Boolean.valueOf(args[1]));
						}
						else if(menu.equalsIgnoreCase("canFly"))
						{
							plugin.getConfig().set("b", Boolean.valueOf(args[1]));
						}
						else if(menu.equalsIgnoreCase("canChat"))
						{
							plugin.getConfig().set("c", Boolean.valueOf(args[1]));
						}
						else if(menu.equalsIgnoreCase("canPvp"))
						{
							plugin.getConfig().set("d", Boolean.valueOf(args[1]));
						}
						else if(menu.equalsIgnoreCase("canBuild"))
						{
							plugin.getConfig().set("e", Boolean.valueOf(args[1]));
							// canBuild is the only rule also mirrored into a plugin field,
							// inverted: "/rule canBuild false" writes false to key "e" and sets
							// isBuildDisabled to true.
							plugin.isBuildDisabled = !Boolean.valueOf(args[1]);
						}
						else if(menu.equalsIgnoreCase("opBypass"))
						{
							plugin.getConfig().set("f", Boolean.valueOf(args[1]));
						}
						else
						{
							executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-invalid-sub-menu")));
							// Returning here skips both the "Rule Updated" reply and saveConfig,
							// so an unknown rule name leaves the config file untouched.
							return true;
						}
						executor.sendMessage(ChatColor.YELLOW + "Rule Updated");
						// saveConfig writes the in-memory config, including this change, to the
						// plugin's config file so the value is still there after a reload.
						plugin.saveConfig();
					} else
					{
						executor.sendMessage(ChatColor.YELLOW + "Available Rules:");
						executor.sendMessage(ChatColor.AQUA + "canMove,");
						executor.sendMessage(ChatColor.AQUA + "canFly,");
						executor.sendMessage(ChatColor.AQUA + "canChat,");
						executor.sendMessage(ChatColor.AQUA + "canPvp,");
						executor.sendMessage(ChatColor.AQUA + "canBuild");
						executor.sendMessage(ChatColor.AQUA + "opBypass");
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Grants, denies or checks one permission node for a named online player, and only while
		// ttar-permission-system is true.
		if(command.getName().equalsIgnoreCase("perm"))
		{
			if(sender instanceof Player)
			{
				Player executor = (Player) sender;
				if(executor.hasPermission("ttar.perm"))
				{
					if(plugin.getConfig().getBoolean("ttar-permission-system") == true)
					{
						if(args.length == 3)
						{
							// getPlayerExact needs the full name, unlike the prefix matching of
							// getPlayer in the other commands, so "/perm Ste" does not resolve a
							// player named Steve.
							Player target = Bukkit.getPlayerExact(args[0]);
							String permission = args[1];
							String menu = args[2];
							if(target != null)
							{
								if(menu.equalsIgnoreCase("allow"))
								{
									// Each call adds a new PermissionAttachment owned by this
									// plugin; the returned attachment is not kept, so this code
									// has no handle for removing it later.
									target.addAttachment(plugin, permission, true);
									executor.sendMessage(ChatColor.AQUA + "Set " + permission + " to allow for player " + target.getName() + ".");
								}
								else if(menu.equalsIgnoreCase("deny"))
								{
									target.addAttachment(plugin, permission, false);
									executor.sendMessage(ChatColor.AQUA + "Set " + permission + " to deny for player " + target.getName() + ".");
								}
								else if(menu.equalsIgnoreCase("get"))
								{
									// The check uses hasPermission, so it reports the player's
									// resolved permission from all sources, not only attachments
									// added through this command.
									if(target.hasPermission(permission))
									{
										executor.sendMessage(ChatColor.AQUA + "Access: " + ChatColor.GREEN + "allow");
									} else
									{
										executor.sendMessage(ChatColor.AQUA + "Access: "+ ChatColor.RED + "deny");
									}
								} else
								{
									executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-invalid-sub-menu")));
								}
							} else
							{
								// The target is looked up among online players only, so an offline
								// or misspelt name ends up here with two fixed red lines.
								executor.sendMessage(ChatColor.RED + "Player is not online so we can not currently manipulate permissions.");
								executor.sendMessage(ChatColor.RED + "We are working on a way to bypass this.");
							}
						} else
						{
							executor.sendMessage(ChatColor.YELLOW + "Please follow this usage: /perm <player> <permission> <allow/deny/get>");
						}
					} else
					{
						executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-cmd-disabled")));
					}
				} else
				{
					executor.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("err-no-perm")));
				}
			} else
			{
				Bukkit.getLogger().info("Sorry but currently console is not supported.");
				Bukkit.getLogger().info("This is planned for a later version.");
			}
		}
		// Always returns true, so Bukkit never prints the plugin.yml usage text. Wrong arguments
		// are answered by the per-command messages above instead.
		return true;
    }
}
