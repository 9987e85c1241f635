// Bukkit stand-in.
package org.bukkit.event.player;

import lombok.Value;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/**
 * Not cancellable here, unlike Bukkit's event.
 */
@Value
public class PlayerInteractEvent {
    Player player;
    Action action;
    Sign clickedBlock;
}
