// Bukkit stand-in.
package org.bukkit;

public enum Material {
    SIGN, WALL_SIGN, STONE
}
