/*
 * Offers first-argument completions for the chatcommands command, listing help, permissions and
 * reload only for senders holding the matching chatcommands permission node.
 */
package me.fenveVo.ChatCommands.TabCompleters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class ChatCommandsTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> completions = new ArrayList<>();

        // Any other argument position or command name leaves the list empty, so no suggestions
        // appear.
        if (args.length == 1 && cmd.getName().equalsIgnoreCase("chatcommands")) {
            if (sender.hasPermission("chatcommands.help"))                                          completions.add("help");
            if (sender.hasPermission("chatcommands.permissions"))                                   completions.add("permissions");
            if (sender.hasPermission("chatcommands.reload"))                                        completions.add("reload");
        }

        // Sorting keeps suggestions alphabetical whatever order they were added in.
        Collections.sort(completions);
        return completions;
    }
}
