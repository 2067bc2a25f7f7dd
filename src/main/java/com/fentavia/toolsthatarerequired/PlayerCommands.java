/*
 * Accepts any command without doing anything and returns true, so Bukkit never shows a usage
 * message.
 */
package com.fentavia.toolsthatarerequired;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class PlayerCommands implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return true;
	}

}
