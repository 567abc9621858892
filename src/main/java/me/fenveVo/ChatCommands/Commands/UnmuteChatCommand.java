/*
 * Turns off the global chat mute by clearing the static flag Main.MUTE_CHAT that MuteChatCommand
 * sets.
 */
package me.fenveVo.ChatCommands.Commands;

import me.fenveVo.ChatCommands.Main;
import me.fenveVo.ChatCommands.Utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UnmuteChatCommand implements CommandExecutor {

    public static final String PERMISSION = "chatcommands.unmutechat";
    public static final String USAGE = "/unmutechat";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender.hasPermission(PERMISSION)) {
            // Any argument at all is rejected with the usage text, but only after the permission
            // check.
            if (args.length == 0) {
                // The flag is cleared only when it is set; otherwise the sender is told chat is
                // already unmuted and false is returned.
                if (Main.MUTE_CHAT) {
                    Main.MUTE_CHAT = false;
                    Messages.unmuteChat(sender);
                } else {
                    Messages.chatAlreadyUnmuted(sender);
                    return false;
                }
            } else {
                Messages.invalidArguments(sender, USAGE);
                return false;
            }
        } else {
            Messages.noPermission(sender, PERMISSION);
            return false;
        }
        return true;
    }
}
