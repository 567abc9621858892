// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }
}
