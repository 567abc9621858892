/*
 * Handles the /chatcommands command by branching on the argument count and the first argument. No
 * argument or "help" prints the command list, "reload" reloads both the messages file and the
 * plugin config, and "permissions" sends a single reference line. Each branch checks its own
 * permission node before acting. Every denial or unknown input is reported through Messages and
 * returns false, while each completed action returns true.
 */
package me.fenveVo.ChatCommands.Commands;

import me.fenveVo.ChatCommands.Files.MessagesConfig;
import me.fenveVo.ChatCommands.Main;
import me.fenveVo.ChatCommands.Utils.Messages;
import me.fenveVo.ChatCommands.Utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class ChatCommandsCommand implements CommandExecutor {

    /**
     * Looked up once, when this class is first loaded during Main.onEnable after the plugin
     * instance exists; it is used only to reload the plugin config.
     */
    private static final Plugin plugin = Main.getPlugin(Main.class);

    public static String PERMISSION = "chatcommands.help";
    /**
     * Shown in the invalid-argument reply, both for an unknown subcommand and for more than one
     * argument.
     */
    public static String USAGE = "/chatcommands help";


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Running the bare command shows the same help block as "help", under the same permission
        // node.
        if (args.length == 0) {
            if (sender.hasPermission("chatcommands.help")) {
                // Four blank lines separate the help block from earlier chat.
                sender.sendMessage("");
                sender.sendMessage("");
                sender.sendMessage("");
                sender.sendMessage("");
                sender.sendMessage(Utils.Color("&6&l---------- [ ChatCommands by ExampleDev ] -----------"));
                sender.sendMessage(Utils.Color("&e/clearchat <player> - &7&oclears the whole chat or a player's one."));
                sender.sendMessage(Utils.Color("&e/clearownchat - &7&oclears your chat."));
                sender.sendMessage(Utils.Color("&e/mutechat - &7&omutes the whole chat."));
                sender.sendMessage(Utils.Color("&e/unmutechat - &7&ounmutes the whole chat"));
                sender.sendMessage(Utils.Color("&e/message <player> <message> - &7&oallows you to message someone."));
                sender.sendMessage(Utils.Color("&6&l----------------------------------------------"));
            } else {
                 Messages.noPermission(sender, "chatcommands.help");
                 // Returning false on any failure makes Bukkit also send the usage text registered
                 // for the command, after the plugin's own message.
                 return false;
            }
        } else if (args.length == 1) {
            // Subcommands match case-insensitively, so "RELOAD" also reloads.
            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission("chatcommands.reload")) {

                    // The messages file is reloaded before the plugin config, and the confirmation
                    // is sent only after both calls return.
                    MessagesConfig.reload();
                    plugin.reloadConfig();

                    Messages.reloadFiles(sender);
                } else {
                    Messages.noPermission(sender, "chatcommands.reload");
                    return false;
                }
            } else if (args[0].equalsIgnoreCase("permissions")) {
                if (sender.hasPermission("chatcommands.permissions")) {
                    sender.sendMessage(Utils.Color("&6&lhttps://paste.example/chatcommands-permissions"));
                } else {
                    Messages.noPermission(sender, "chatcommands.permissions");
                    return false;
                }
            } else if (args[0].equalsIgnoreCase("help")) {
                if (sender.hasPermission("chatcommands.help")) {
                    sender.sendMessage("");
                    sender.sendMessage("");
                    sender.sendMessage("");
                    sender.sendMessage("");
                    sender.sendMessage(Utils.Color("&6&l---------- [ ChatCommands by ExampleDev ] -----------"));
                    sender.sendMessage(Utils.Color("&e/clearchat <player> - &7&oclears the whole chat or a player's one."));
                    sender.sendMessage(Utils.Color("&e/clearownchat - &7&oclears your chat."));
                    sender.sendMessage(Utils.Color("&e/mutechat - &7&omutes the whole chat."));
                    sender.sendMessage(Utils.Color("&e/unmutechat - &7&ounmutes the whole chat"));
                    sender.sendMessage(Utils.Color("&e/message <player> <message> - &7&oallows you to message someone."));
                    sender.sendMessage(Utils.Color("&6&l----------------------------------------------"));
                } else {
                    Messages.noPermission(sender, "chatcommands.help");
                    return false;
                }
            } else {
                Messages.invalidArguments(sender, USAGE);
                return false;
            }
        } else {
            // Two or more arguments are rejected outright, whatever they are.
            Messages.invalidArguments(sender, USAGE);
            return false;
        }
        return true;
    }
}
