/*
 * Holds one shared, static handle on messages.yml: setup finds or creates the file in the
 * ChatCommands data folder and loads it, setDefaults fills in missing message templates in memory,
 * save writes them to disk, and reload reads the file again. Every other method uses the static
 * fields, which stay null until setup runs, so setup must come first. Templates carry placeholders
 * such as %prefix% and %sender% that the messages code replaces before sending.
 */
package me.fenveVo.ChatCommands.Files;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/*
    Utility class for messages.yml file
*/

public class MessagesConfig {

    private static File file;
    private static FileConfiguration config;

    public static void setup() {
        // getPlugin looks the plugin up by name, so it must be loaded as ChatCommands when this
        // runs.
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("ChatCommands").getDataFolder(), "messages.yml");

        if (!file.exists()) {
            try {
                // An IOException is swallowed, so loading goes ahead even if the file could not be
                // made.
                file.createNewFile();
            } catch (IOException ignored) {}
        }

        config = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration get() {
        return config;
    }

    public static void save() {
        try {
            // Writes in-memory changes, such as those from setDefaults, to disk; write errors are
            // ignored, so callers get no signal.
            config.save(file);
        } catch (IOException ignored) {}
    }

    /**
     * Each key is set only when isSet finds it absent, so text an owner has edited is kept and a
     * second run changes nothing; nothing reaches disk until save is called.
     */
    public static void setDefaults() {
        // Common messages
        if (!get().isSet("No permission")) get().set("No permission", "%prefix% &cSorry, but you don't have permission to execute that command!");
        if (!get().isSet("Invalid arguments")) get().set("Invalid arguments", "%prefix% &cInvalid arguments. Please use %command_usage%");
        if (!get().isSet("Player not found")) get().set("Player not found", "%prefix% &cCoudn't find player with name \"%player%\"");

        // Clear chat
        if (!get().isSet("Cleared chat")) get().set("Cleared chat", "%prefix% &aThe chat was cleared by %sender%");

        // Clear a player's chat
        if (!get().isSet("Player cleared chat.Player view")) get().set("Player cleared chat.Player view", "%prefix% &aYour chat was cleared by %sender%");
        // The '.' is the configuration path separator, so both view entries nest under one Player
        // cleared chat section.
        if (!get().isSet("Player cleared chat.Sender view")) get().set("Player cleared chat.Sender view", "%prefix% &aYou've cleared %player%'s chat.");
        if (!get().isSet("Clearing your chat")) get().set("Clearing your chat", "%prefix% &cUse \"/clearownchat\" instead.");
        if (!get().isSet("Cant clear player chat")) get().set("Cant clear player chat", "%prefix% &cYou can't clear %player%'s chat.");

        // /clearownchat
        if (!get().isSet("Clearing your own chat")) get().set("Clearing your own chat", "%prefix% &aYou've cleared your own chat.");

        // Mute chat
        if (!get().isSet("Mute chat")) get().set("Mute chat", "%prefix% &aThe chat was muted by %sender%.");
        if (!get().isSet("Already muted chat")) get().set("Already muted chat", "%prefix% &cThe chat is already muted!");

        // Unmute chat
        if (!get().isSet("Unmute chat")) get().set("Unmute chat", "%prefix% &aThe chat was unmuted by %sender%");
        if (!get().isSet("Already unmuted chat")) get().set("Already unmuted chat", "%prefix% &cThe chat is already unmuted!");

        // Muted chat (bypass: chatcommands.mutechat.bypass)
        if (!get().isSet("Muted chat player")) get().set("Muted chat player", "%prefix% &cThe chat is currently muted!");

        // Private messages
        if (!get().isSet("Sender chat format")) get().set("Sender chat format", "%prefix% &cMe &e---> &c%recipient% &e\"%message%\"");
        if (!get().isSet("Recipient chat format")) get().set("Recipient chat format", "%prefix% &c%sender% &e---> &cMe &e\"%message%\"");
        if (!get().isSet("Cant message player")) get().set("Cant message player", "%prefix% &cYou can't message this player.");
        if (!get().isSet("Cant message yourself")) get().set("Cant message yourself", "%prefix% &cYou can't message yourself.");

        // /chatcommands reload
        if (!get().isSet("Reload files")) get().set("Reload files", "%prefix% &aAll files reloaded successfuly.");

        // Header
        get().options().header("Here you can edit all plugin's messages.");
        get().options().copyHeader(true);
    }

    public static void reload() {
        // Re-reads the file from disk, dropping unsaved in-memory changes.
        config = YamlConfiguration.loadConfiguration(file);
    }
}
