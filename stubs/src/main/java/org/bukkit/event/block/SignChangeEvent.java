// Bukkit stand-in.
package org.bukkit.event.block;

import lombok.Data;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

/**
 * No setLine here, unlike Bukkit, so lines are read-only.
 */
@Data
public class SignChangeEvent {
    private final Sign block;
    private final Player player;
    private final String[] lines;
    private boolean cancelled;

    public String getLine(int index) {
        return lines[index];
    }
}
