package me.fenveVo.ChatCommands.Listeners;

import me.fenveVo.ChatCommands.Main;
import me.fenveVo.ChatCommands.Utils.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/*
    Listeners for chat only
*/

public class ChatListeners implements Listener {

    @EventHandler
    // Check if chat is muted when player sends a public chat message
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // Cancelling keeps the message from every recipient; players with the bypass permission
        // chat as usual.
        if (Main.MUTE_CHAT && !player.hasPermission("chatcommands.mutechat.bypass")) {
            event.setCancelled(true);
            Messages.mutedChatPlayer(player);
        }
    }
}
