// Bukkit stand-in: the server, its plugin manager and scheduler, and the start.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import lombok.*;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    @Getter
    private final Server pluginManager = this, scheduler = this;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Sign> blocks = new HashMap<>();

    public static void main(String[] args) {
        new Server().run(new Scanner(System.in));
    }

    /**
     * Ignores the plugin, unlike Bukkit, which rejects a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    @SneakyThrows
    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /**
     * Runs the task at once on the calling thread, whereas Bukkit runs it on the main thread at a
     * later tick.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {
        task.run();
    }

    @SneakyThrows
    public void run(Scanner input) {
        Properties description = new Properties();
        description.load(getClass().getResourceAsStream("/plugin.yml"));
        ((JavaPlugin) Class.forName(description.getProperty("main")).newInstance()).enable(this);
        while (input.hasNextLine()) {
            String[] words = input.nextLine().split(" ", 3);
            Player player = new Player(words[0]);
            if (words[1].equals("chat")) {
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
                callEvent(chat);
                if (!chat.isCancelled()) {
                    System.out.println("<" + words[0] + "> " + words[2]);
                }
            } else if (words[1].endsWith("sneak")) {
                callEvent(new PlayerToggleSneakEvent(player, words[1].equals("sneak")));
            } else {
                callEvent(new PlayerInteractEvent(player, Action.valueOf(words[1]),
                        blocks.computeIfAbsent(words[2], name -> new Sign(Material.valueOf(name)))));
            }
        }
    }
}
