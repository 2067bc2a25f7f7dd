package org.bukkit.command;

/**
 * Stand-in for the server: handles the commands it is set on.
 */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
