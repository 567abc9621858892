/*
 * Sends a private message. A target name plus at least one word is required, and unknown, self and
 * bypass-holding targets are rejected. The remaining arguments are joined into one message, which
 * goes to two Messages formatters: one for the sender's copy and one for the recipient's.
 */
package me.fenveVo.ChatCommands.Commands;

import me.fenveVo.ChatCommands.Utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MessageCommand implements CommandExecutor {

    public static final String PERMISSION = "chatcommands.message";
    public static final String USAGE = "/message <player> <message>";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender.hasPermission(PERMISSION)) {
            if (args.length < 2) {
                Messages.invalidArguments(sender, USAGE);
                return false;
            } else {
               if (Bukkit.getPlayerExact(args[0]) != null) {
                   // The sender is compared with the player object itself, so a non-player sender
                   // such as the console never matches.
                   if (sender.equals(Bukkit.getPlayerExact(args[0]))) {
                       Messages.cantMessageYourself(sender);
                       return false;
                   }

                   if (Bukkit.getPlayerExact(args[0]).hasPermission("chatcommands.message.bypass")) {
                       Messages.cantMessagePlayer(sender, args[0]);
                       return false;
                   }

                   String message = "";

                   // Arguments from index 1 on are each followed by a space; for {"name", "hi",
                   // "there"} this builds "hi there ".
                   for (int i = 1; i <= args.length - 1; i++) {
                       message += args[i] + " ";
                   }

                   // With at least two arguments there is always a trailing space, so cutting the
                   // last character turns "hi there " into "hi there" and never meets an empty
                   // string.
                   message = message.substring(0, message.length() - 1);

                   Messages.senderChatFormat(sender, args[0], message);
                   Messages.playerChatFormat(sender, args[0], message);
               } else {
                   Messages.playerNotFound(sender, args[0]);
                   return false;
               }
            }
        } else {
            Messages.noPermission(sender, PERMISSION);
            return false;
        }
        return true;
    }
}
