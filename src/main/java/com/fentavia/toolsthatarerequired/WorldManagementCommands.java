/*
 * Handles six world commands for players: day, night, world info, PvP toggling, per-player build
 * access and clearing build access. Each command checks the command name, then that the sender is
 * a player, then a permission node, before it acts on the player's current world or on the
 * plugin's shared build state. Build access depends on two things held by the plugin: the
 * isBuildDisabled flag and the buildingplayers collection. The build and buildreset commands only
 * change that collection while the flag is set. Most replies are message templates read from the
 * plugin config, with '&' colour codes turned into chat colours.
 */
package com.fentavia.toolsthatarerequired;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A single executor serves all six commands, so each branch below works out which command ran from
 * its registered name, ignoring case.
 */
public class WorldManagementCommands implements CommandExecutor {

    /**
     * Gives access to the config messages and to the build state shared with the rest of the
     * plugin.
     */
    ToolsThatAreRequired plugin;

    // Constructor Containing ToolsThatAreRequired Plugin
    public WorldManagementCommands(ToolsThatAreRequired plugin) {
        this.plugin = plugin;
    }

    /**
     * The branches are separate ifs rather than else-ifs, but a command has only one name, so at
     * most one branch runs for each call.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // day Command
        if(command.getName().equalsIgnoreCase("day")) {
            // Console and other non-player senders get nothing back themselves; the notice goes
            // only to the server log.
            if(sender instanceof Player) {
                Player p = (Player) sender;
                if(p.hasPermission("ttar.world.day")) {
                    World world = p.getWorld();
                    // Sets the clock of the sender's current world to 6000 ticks, so other worlds
                    // are left unchanged.
                    world.setTime(6000);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "day-success")));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "err-no-perm")));
                }
            } else {
                Bukkit.getLogger().info("Sorry but currently console is not supported.");
                Bukkit.getLogger().info("This is planned for a later version.");
            }
        }
        // night Command
        if(command.getName().equalsIgnoreCase("night")) {
            if(sender instanceof Player) {
                Player p = (Player) sender;
                if(p.hasPermission("ttar.world.night")) {
                    World world = p.getWorld();
                    // Sets the clock to 18000 ticks, the same way as the day command does.
                    world.setTime(18000);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "night-success")));
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "err-no-perm")));
                }
            } else {
                Bukkit.getLogger().info("Sorry but currently console is not supported.");
                Bukkit.getLogger().info("This is planned for a later version.");
            }
        }
        // world Command
        if(command.getName().equalsIgnoreCase("world")) {
            if(sender instanceof Player) {
                Player p = (Player) sender;
                if(p.hasPermission("ttar.world.info")) {
                    World world = p.getWorld();
                    // Read-only report with fixed text rather than config messages; World Time is
                    // the raw tick value from getTime().
                    p.sendMessage(ChatColor.DARK_AQUA.toString() + ChatColor.BOLD.toString()
                            + "[TTAR - World Settings]");
                    p.sendMessage(ChatColor.GRAY + "Current World: "
                            + ChatColor.ITALIC.toString() + world.getName());
                    p.sendMessage(ChatColor.GRAY + "World Time: "
                            + ChatColor.ITALIC.toString() + world.getTime());
                    p.sendMessage(ChatColor.GRAY + "PVP Enabled: "
                            + ChatColor.ITALIC.toString() + world.getPVP());
                    // Shows the plugin-wide build flag, which is the same for every world.
                    p.sendMessage(ChatColor.GRAY + "Build Disabled: "
                            + ChatColor.ITALIC.toString() + plugin.isBuildDisabled);
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "err-no-perm")));
                }
            } else {
                Bukkit.getLogger().info("Sorry but currently console is not supported.");
                Bukkit.getLogger().info("This is planned for a later version.");
            }
        }
        // pvp Command
        if(command.getName().equalsIgnoreCase("pvp")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (p.hasPermission("ttar.world.pvp")) {
                    World world = p.getWorld();
                    // Flips the current PvP state. For example, if PvP is on in the sender's
                    // world, it is turned off and the disabled notice is sent.
                    if (world.getPVP() == true) {
                        world.setPVP(false);
                        // The notice goes only to online players who hold ttar.world.notify, so
                        // the sender sees it only if they also hold that node.
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            if (all.hasPermission("ttar.world.notify")) {
                                all.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                        + "[TTAR - World Settings] PVP is now disabled in " + world.getName());
                            }
                        }
                    } else {
                        world.setPVP(true);
                        for (Player all : Bukkit.getOnlinePlayers()) {
                            if (all.hasPermission("ttar.world.notify")) {
                                all.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                        + "[TTAR - World Settings] PVP is now enabled in " + world.getName());
                            }
                        }
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "err-no-perm")));
                }
            } else {
                Bukkit.getLogger().info("Sorry but currently console is not supported.");
                Bukkit.getLogger().info("This is planned for a later version.");
            }
        }
        // build Command
        if(command.getName().equalsIgnoreCase("build")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // When build restriction is off, the command is refused with err-cmd-disabled
                // before any argument or permission check.
                if(plugin.isBuildDisabled) {
                    // With no argument the sender toggles their own access. With an argument the
                    // first one names a target, and any further arguments are ignored.
                    if (args.length == 0) {
                        if (p.hasPermission("ttar.world.build")) {
                            // Membership in buildingplayers is the toggle state: running the
                            // command once adds the player, and running it again removes them.
                            if (plugin.buildingplayers.contains(p)) {
                                plugin.buildingplayers.remove(p);
                                p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                        + "[TTAR - World Settings] Build is now disabled for " + p.getName());
                            } else {
                                plugin.buildingplayers.add(p);
                                p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                        + "[TTAR - World Settings] Build is now enabled for " + p.getName());
                            }
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                                    "err-no-perm")));
                        }
                    } else {
                        // Changing someone else's access needs only ttar.world.build.others, not
                        // ttar.world.build. A player who names themselves also goes through this
                        // branch.
                        if (p.hasPermission("ttar.world.build.others")) {
                            // Bukkit.getPlayer returns null when no matching player is online,
                            // which leads to the err-not-online reply below.
                            Player target = Bukkit.getPlayer(args[0]);
                            if (target != null) {
                                if (plugin.buildingplayers.contains(target)) {
                                    plugin.buildingplayers.remove(target);
                                    p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                            + "[TTAR - World Settings] Build is now disabled for " + target.getName());
                                    // Both the sender and the target are told, so a player who
                                    // names themselves gets the same message twice.
                                    target.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                            + "[TTAR - World Settings] Build is now disabled for " + target.getName());
                                } else {
                                    plugin.buildingplayers.add(target);
                                    p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                            + "[TTAR - World Settings] Build is now enabled for " + target.getName());
                                    target.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD.toString()
                                            + "[TTAR - World Settings] Build is now enabled for " + target.getName());
                                }
                            } else {
                                // Nothing in the build state changes when the target is not found.
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                                        "err-not-online")));
                            }
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                                    "err-no-perm")));
                        }
                    }
                } else {
                    // Same refusal as at the top of this branch, because build toggling has no
                    // effect unless restriction is on.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "err-cmd-disabled")));
                }
            } else {
                Bukkit.getLogger().info("Sorry but currently console is not supported.");
                Bukkit.getLogger().info("This is planned for a later version.");
            }
        }
        // buildreset Command
        if(command.getName().equalsIgnoreCase("buildreset")) {
            if(sender instanceof Player) {
                Player p = (Player) sender;
                // Like build, resetting is allowed only while build restriction is on; otherwise
                // the reply is err-cmd-disabled.
                if(plugin.isBuildDisabled) {
                    if (p.hasPermission("ttar.world.buildreset")) {
                        // An empty collection is reported with a separate message,
                        // build-reset-empty, instead of clearing it again. For example, with two
                        // players listed, both lose access at once and build-reset-success is
                        // sent.
                        if (!plugin.buildingplayers.isEmpty()) {
                            plugin.buildingplayers.clear();
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                                    "build-reset-success")));
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                                    "build-reset-empty")));
                        }
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                                "err-no-perm")));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(
                            "err-cmd-disabled")));
                }
            } else {
                Bukkit.getLogger().info("Sorry but currently console is not supported.");
                Bukkit.getLogger().info("This is planned for a later version.");
            }
        }
        // Every path returns true, including unmatched names and refused senders, so Bukkit never
        // falls back to showing the command's usage text.
        return true;
    }
}
