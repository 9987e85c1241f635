// Bukkit stand-in.
package org.bukkit.event.player;

import lombok.Value;
import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit's event.
 */
@Value
public class PlayerToggleSneakEvent {
    Player player;
    boolean sneaking;
}
