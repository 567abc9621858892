/*
 * Clears only the sender's view of chat by sending them 101 blank lines, then confirms through
 * Messages.
 */
package me.fenveVo.ChatCommands.Commands;

import me.fenveVo.ChatCommands.Utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * A command that clears the sender's own chat.
 */
public class ClearOwnChatCommand implements CommandExecutor {

    /**
     * Holds the node last reported as missing; null until the first denial.
     */
    public static String PERMISSION;
    public static final String USAGE = "/clearownchat";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Permission is checked before arguments, so a sender without the node gets the permission
        // message even when arguments are given.
        if (sender.hasPermission("chatcommands.clearownchat")) {
            if (args.length == 0) {
                for (int i = 1; i <= 101; i++) {
                    sender.sendMessage("\n");
                }

                Messages.clearingYourOwnChat(sender);
            } else {
                Messages.invalidArguments(sender, USAGE);
                return false;
            }
        } else {
            PERMISSION = "chatcommands.clearownchat";
            Messages.noPermission(sender, PERMISSION);
            return false;
        }
        return true;
    }
}
