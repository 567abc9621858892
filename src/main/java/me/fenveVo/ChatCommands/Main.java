/*
 * Starts the plugin. It prepares the main config and the messages file, binds an executor to each
 * of six commands plus a tab completer for /chatcommands, and registers the chat listener. It also
 * holds the mute flag that the mute and unmute commands toggle.
 */
package me.fenveVo.ChatCommands;

import me.fenveVo.ChatCommands.Commands.ChatCommandsCommand;
import me.fenveVo.ChatCommands.Commands.ClearChatCommand;
import me.fenveVo.ChatCommands.Commands.ClearOwnChatCommand;
import me.fenveVo.ChatCommands.Commands.MessageCommand;
import me.fenveVo.ChatCommands.Commands.MuteChatCommand;
import me.fenveVo.ChatCommands.Commands.UnmuteChatCommand;
import me.fenveVo.ChatCommands.Files.MessagesConfig;
import me.fenveVo.ChatCommands.Listeners.ChatListeners;
import me.fenveVo.ChatCommands.TabCompleters.ChatCommandsTabCompleter;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The ChatCommands project.
 */
public class Main extends JavaPlugin {

    public static boolean MUTE_CHAT = false;

    @Override
    public void onEnable() {

        // Both configs are loaded before any command is bound.
        loadConfig();

        loadMessagesConfig();

        getLogger().info("Registering commands");

        // getCommand returns null for a name not declared in plugin.yml, so each of these names
        // must be declared there.
        getCommand("clearchat").setExecutor(new ClearChatCommand());
        getCommand("clearownchat").setExecutor(new ClearOwnChatCommand());
        getCommand("mutechat").setExecutor(new MuteChatCommand());
        getCommand("unmutechat").setExecutor(new UnmuteChatCommand());
        getCommand("message").setExecutor(new MessageCommand());
        getCommand("chatcommands").setExecutor(new ChatCommandsCommand());

        getCommand("chatcommands").setTabCompleter(new ChatCommandsTabCompleter());

        getLogger().info("Registering listeners");

        this.getServer().getPluginManager().registerEvents(new ChatListeners(), this);


    }

    public void loadMessagesConfig() {
        MessagesConfig.setup();
        MessagesConfig.setDefaults();
        MessagesConfig.save();
    }

    public void loadConfig() {

        // The default prefix is added and copied in only when the key is missing, so a prefix
        // already in the file is kept.
        if (!getConfig().isSet("prefix")) {
            getConfig().addDefault("prefix", "&6[ChatCommands]");
            getConfig().options().copyDefaults(true);
        }

        getConfig().options().header("This is the default configuration of ChatCommands");
        getConfig().options().copyHeader(true);

        // Saving writes the header to config.yml, along with the default prefix when it was just
        // added.
        saveConfig();
    }
}
