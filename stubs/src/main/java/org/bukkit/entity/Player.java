// Bukkit stand-in.
package org.bukkit.entity;

import java.util.UUID;

import lombok.Value;

@Value
public class Player {
    String name;

    /**
     * Hashes only the name, whereas Bukkit returns the UUID the server gave the player.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public void sendMessage(String... messages) {
        for (String message : messages) {
            System.out.println("[to " + name + "] " + message);
        }
    }
}
