/*
 * Turns on the global chat mute by setting the static flag Main.MUTE_CHAT, which UnmuteChatCommand
 * clears again.
 */
package me.fenveVo.ChatCommands.Commands;

import me.fenveVo.ChatCommands.Main;
import me.fenveVo.ChatCommands.Utils.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MuteChatCommand implements CommandExecutor {

    public static final String PERMISSION = "chatcommands.mutechat";
    public static final String USAGE = "/mutechat";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (sender.hasPermission(PERMISSION)) {
            if (args.length == 0) {
                // Muting an already muted chat changes nothing and returns false, so repeating the
                // command only repeats the notice.
                if (Main.MUTE_CHAT) {
                    Messages.chatAlreadyMuted(sender);
                    return false;
                } else {
                    // The flag lives only in this static field, so it starts false again whenever
                    // Main is loaded.
                    Main.MUTE_CHAT = true;
                    Messages.muteChat(sender);
                }
            } else {
                Messages.invalidArguments(sender, USAGE);
                return false;
            }
        } else {
            Messages.noPermission(sender, "chatcommands.mutechat");
            return false;
        }
        return true;
    }
}
