// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

// A player's public chat line; once cancelled, nobody receives it.
public class AsyncPlayerChatEvent {

    private final Player player;
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
