/*
 * Turns & color codes such as &a into Minecraft chat colors for display.
 */
package me.fenveVo.ChatCommands.Utils;

import org.bukkit.ChatColor;

public final class Utils {
    // Translate &? codes to color
    public static final String Color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
