// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args);
}
