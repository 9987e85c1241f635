// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit defines more colours and formatting codes.
     */
    RED, AQUA, GRAY, GOLD, GREEN, YELLOW, BLUE;

    @Override
    public String toString() {
        return "§" + "cb76ae9".charAt(ordinal());
    }
}
