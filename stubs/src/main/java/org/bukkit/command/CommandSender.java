// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;

// A player or the console: a name, the permission nodes held and the messages received.
public class CommandSender {

    private final String name;
    // null for the console, which holds every permission.
    private final Set<String> permissions;
    public final List<String> received = new ArrayList<>();

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String node) {
        return permissions == null || permissions.contains(node);
    }

    public void sendMessage(String message) {
        received.add(message);
        Bukkit.getServer().out.println("[" + (permissions == null ? "console" : name) + "] " + message);
    }
}
