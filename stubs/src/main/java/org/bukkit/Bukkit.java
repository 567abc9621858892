// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    // Reaches every online player and the console.
    public static void broadcastMessage(String message) {
        for (Player player : server.players.values()) {
            player.sendMessage(message);
        }
        server.console.sendMessage(message);
    }

    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }
}
