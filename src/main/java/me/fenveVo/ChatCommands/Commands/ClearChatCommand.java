/*
 * Clears chat by flooding it with blank lines. With no argument every online player gets 101 empty
 * messages; with one argument only the named player does. Each form has its own permission node.
 * The targeted form also refuses the sender's own name, players holding the bypass node and names
 * that are not online.
 */
package me.fenveVo.ChatCommands.Commands;

import me.fenveVo.ChatCommands.Utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChatCommand implements CommandExecutor {

    public static final String USAGE = "/clearchat [player]";

    /**
     * Set to the permission node just before that node is reported as missing, so it holds the
     * last denied node, or null until a denial occurs.
     */
    public static String PERMISSION;


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (args.length == 0) {
            if (sender.hasPermission("chatcommands.clearchat")) {
                // The loop runs for i = 1 through 101, so 101 newline broadcasts push earlier
                // lines out of every client's visible chat.
                for (int i = 1; i <= 101; i++) {
                    Bukkit.broadcastMessage("\n");
                }

                Messages.clearedChat(sender);
            } else {
                PERMISSION = "chatcommands.clearchat";
                Messages.noPermission(sender, PERMISSION);
                return false;
            }
        } else if (args.length == 1) {
            if (sender.hasPermission("chatcommands.clearchat.players")) {
                // Bukkit.getPlayerExact returns null when no online player has that name, which
                // leads to the not-found reply.
                if (Bukkit.getPlayerExact(args[0]) != null) {

                    Player player = Bukkit.getPlayerExact(args[0]);

                    // Targeting oneself is refused by comparing names; it gets its own message and
                    // returns false.
                    if (!sender.getName().equals(player.getName())) {

                        if (!Bukkit.getPlayerExact(args[0]).hasPermission("chatcommands.clearchat.bypass")) {
                            for (int i = 1; i <= 101; i++) {
                                player.sendMessage("\n");
                            }

                            // Both notices receive the sender and the name as typed.
                            Messages.playerClearedChatPlayer(sender, args[0]);
                            Messages.playerClearedChatSender(sender, args[0]);
                        } else {
                            Messages.cantClearPlayerChat(sender, args[0]);
                            return false;
                        }
                    } else {
                        Messages.clearingYourChat(sender);
                        return false;
                    }

                } else {
                    Messages.playerNotFound(sender, args[0]);
                    return false;
                }
            } else {
                PERMISSION = "chatcommands.clearchat.players";
                Messages.noPermission(sender, PERMISSION);
                return false;
            }
        } else {
            Messages.invalidArguments(sender, USAGE);
            return false;
        }
        return true;
    }
}
