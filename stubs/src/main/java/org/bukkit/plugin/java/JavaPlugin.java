// Bukkit stand-in.
package org.bukkit.plugin.java;

import lombok.Getter;
import org.bukkit.Server;

@Getter
public abstract class JavaPlugin {
    private Server server;

    /**
     * Abstract here, whereas Bukkit's JavaPlugin gives both hooks empty bodies.
     */
    public abstract void onEnable();

    public abstract void onDisable();

    public void enable(Server server) {
        this.server = server;
        onEnable();
    }
}
