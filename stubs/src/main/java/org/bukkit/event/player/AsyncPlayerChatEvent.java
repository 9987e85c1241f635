// Bukkit stand-in.
package org.bukkit.event.player;

import lombok.Data;
import org.bukkit.entity.Player;

@Data
public class AsyncPlayerChatEvent {
    private final Player player;
    /**
     * Final, so unlike Bukkit there is no setMessage.
     */
    private final String message;
    private boolean cancelled;
}
