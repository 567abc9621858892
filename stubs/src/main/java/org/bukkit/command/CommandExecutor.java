// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit.command;

public interface CommandExecutor {

    // Returning false makes the server also send the command's usage text.
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
