// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit.event;

public interface Listener {
}
