// Stand-in for the Bukkit API, which no registry here serves; written from the plug-in's calls.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    File getDataFolder();

    FileConfiguration getConfig();

    void reloadConfig();
}
