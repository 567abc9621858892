/*
 * Builds each player-facing message from a messages.yml template: a method reads its key through
 * MessagesConfig.get, replaces %prefix% with the prefix from config.yml and %sender% and other
 * placeholders with its arguments, translates & color codes with Utils.Color, then sends the
 * result to the sender, to a named online player, or to the whole server. Every method needs
 * MessagesConfig set up and its key present, which setDefaults provides when the file lacks it.
 */
package me.fenveVo.ChatCommands.Utils;

import me.fenveVo.ChatCommands.Files.MessagesConfig;
import me.fenveVo.ChatCommands.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/*
    All the plugin's messages from messages.yml with basic messages
*/

public class Messages {

    /**
     * The prefix is read when this class loads and again by reloadFiles, which /chatcommands
     * reload sends once config.yml is read again.
     */
    private static final Plugin plugin = Main.getPlugin(Main.class);
    private static String prefix = plugin.getConfig().getString("prefix");

    // Common messages
    public static void noPermission(CommandSender sender, String permission) {
        // A placeholder missing from the template leaves it unchanged: the default No permission
        // text has no %sender% or %permission%, so those two steps do nothing unless an owner adds
        // them.
        String message = MessagesConfig.get().getString("No permission");
        // replaceAll reads the placeholder as a regex; the % signs and letters carry no regex
        // meaning, so it matches literally.
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());
        message = message.replaceAll("%permission%", permission);

        // Colors are translated after substitution, so & codes inside names or usage text are
        // turned into colors as well.
        sender.sendMessage(Utils.Color(message));
    }

    public static void invalidArguments(CommandSender sender, String usage) {
        String message = MessagesConfig.get().getString("Invalid arguments");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());
        message = message.replaceAll("%command_usage%", usage);

        sender.sendMessage(Utils.Color(message));
    }

    // Clear chat
    public static void clearedChat(CommandSender sender) {
        String message = MessagesConfig.get().getString("Cleared chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        // broadcastMessage sends to every online player, not just the sender.
        Bukkit.broadcastMessage(Utils.Color(message));
    }

    // Clear a player's chat
    public static void playerNotFound(CommandSender sender, String playerName) {
        String message = MessagesConfig.get().getString("Player not found");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());
        // Literal replace: the name is as typed, so '$' or '\' in it must not be read as regex.
        message = message.replace("%player%", playerName);

        sender.sendMessage(Utils.Color(message));
    }

    /**
     * Sends the cleared-chat notice to the target player, while playerClearedChatSender below
     * sends the confirmation to the one who cleared it; both take the same arguments.
     */
    public static void playerClearedChatPlayer(CommandSender sender, String playerName) {
        String message = MessagesConfig.get().getString("Player cleared chat.Player view");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());
        message = message.replaceAll("%player%", playerName);

        // getPlayerExact matches the full name only and returns null for anyone offline, so the
        // caller must pass the exact name of an online player.
        Bukkit.getPlayerExact(playerName).sendMessage(Utils.Color(message));
    }

    public static void playerClearedChatSender(CommandSender sender, String playerName) {
        String message = MessagesConfig.get().getString("Player cleared chat.Sender view");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());
        message = message.replaceAll("%player%", playerName);

        sender.sendMessage(Utils.Color(message));
    }

    public static void clearingYourChat(CommandSender sender) {
        String message = MessagesConfig.get().getString("Clearing your chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        sender.sendMessage(Utils.Color(message));
    }

    public static void cantClearPlayerChat(CommandSender sender, String playerName) {
        String message = MessagesConfig.get().getString("Cant clear player chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());
        message = message.replaceAll("%player%", playerName);

        sender.sendMessage(Utils.Color(message));
    }

    // /clearownchat
    public static void clearingYourOwnChat(CommandSender sender) {
        String message = MessagesConfig.get().getString("Clearing your own chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        sender.sendMessage(Utils.Color(message));
    }

    // Mute chat
    public static void muteChat(CommandSender sender) {
        String message = MessagesConfig.get().getString("Mute chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        Bukkit.broadcastMessage(Utils.Color(message));
    }

    /**
     * Replies only to the sender, unlike muteChat, which broadcasts.
     */
    public static void chatAlreadyMuted(CommandSender sender) {
        String message = MessagesConfig.get().getString("Already muted chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        sender.sendMessage(Utils.Color(message));
    }

    // Unmute chat
    public static void unmuteChat(CommandSender sender) {
        String message = MessagesConfig.get().getString("Unmute chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        Bukkit.broadcastMessage(Utils.Color(message));
    }

    public static void chatAlreadyUnmuted(CommandSender sender) {
        String message = MessagesConfig.get().getString("Already unmuted chat");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        sender.sendMessage(Utils.Color(message));
    }

    // Used when a player tries to write on public chat when it's muted (bypass: chatcommands.mutechat.bypass)
    public static void mutedChatPlayer(Player player) {
        String message = MessagesConfig.get().getString("Muted chat player");
        message = message.replaceAll("%prefix%", prefix);
        // The player who tried to chat fills %sender%, and the notice goes only to that player.
        message = message.replaceAll("%sender%", player.getName());

        player.sendMessage(Utils.Color(message));
    }

    // Private messages
    public static void senderChatFormat(CommandSender sender, String playerName, String chatMessage) {
        String message = MessagesConfig.get().getString("Sender chat format");
        message = message.replaceAll("%prefix%", prefix);
        // Order matters: %message% is filled first, so the later %recipient% and %sender% passes
        // also run over the chat text; a message reading "hi %sender%" arrives with the sender's
        // name in it.
        message = message.replace("%message%", chatMessage);
        message = message.replaceAll("%recipient%", playerName);
        message = message.replaceAll("%sender%", sender.getName());

        sender.sendMessage(Utils.Color(message));
    }

    /**
     * Same template steps as senderChatFormat with the Recipient chat format key, but the result
     * goes to the recipient named by playerName rather than to the sender.
     */
    public static void playerChatFormat(CommandSender sender, String playerName, String chatMessage) {
        String message = MessagesConfig.get().getString("Recipient chat format");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replace("%message%", chatMessage);
        message = message.replaceAll("%recipient%", playerName);
        message = message.replaceAll("%sender%", sender.getName());

        // getPlayerExact again needs playerName to be an online player's exact name.
        Bukkit.getPlayerExact(playerName).sendMessage(Utils.Color(message));
    }

    public static void cantMessagePlayer(CommandSender sender, String playerName) {
        String message = MessagesConfig.get().getString("Cant message player");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());
        // The default template has no %recipient%, so this step only matters once an owner adds
        // one.
        message = message.replaceAll("%recipient%", playerName);

        sender.sendMessage(Utils.Color(message));
    }

    public static void cantMessageYourself(CommandSender sender) {
        String message = MessagesConfig.get().getString("Cant message yourself");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        sender.sendMessage(Utils.Color(message));
    }

    // /chatcommands reload
    public static void reloadFiles(CommandSender sender) {
        // Refreshed before the message is built, so this confirmation and every later message use
        // the new prefix.
        prefix = plugin.getConfig().getString("prefix");
        String message = MessagesConfig.get().getString("Reload files");
        message = message.replaceAll("%prefix%", prefix);
        message = message.replaceAll("%sender%", sender.getName());

        sender.sendMessage(Utils.Color(message));
    }
}
