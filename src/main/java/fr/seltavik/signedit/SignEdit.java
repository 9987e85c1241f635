/*
 * Lets a player rewrite a sign's text through chat. Right-clicking a sign stores its state under
 * the player's UUID, later chat messages of the form "<line> <text>" are parsed and written to
 * that sign, and releasing sneak removes the entry. The map is the only state the three handlers
 * share. Parsing runs on the asynchronous chat thread, while the sign itself is changed in a task
 * run on the server thread.
 */
package fr.seltavik.signedit;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class SignEdit extends JavaPlugin implements Listener {

    /**
     * Maps each editing player's UUID to the sign state they last right-clicked; it is concurrent
     * because the async chat handler reads it while the main-thread handlers write it.
     */
    private ConcurrentHashMap<UUID, Sign> signs;

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        signs = new ConcurrentHashMap<>();
    }

    @Override
    public void onDisable() {
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only right-clicks on standing or wall signs start editing; every other interaction is
        // ignored.
        if (!event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ||
                (!event.getClickedBlock().getType().equals(Material.SIGN) &&
                        !event.getClickedBlock().getType().equals(Material.WALL_SIGN))) return;
        Sign sign = (Sign) event.getClickedBlock().getState();
        // Clicking the sign already being edited only warns, while clicking a different sign
        // replaces the stored one.
        if (signs.containsKey(event.getPlayer().getUniqueId())) {
            if (signs.get(event.getPlayer().getUniqueId()).equals(sign)) {
                event.getPlayer().sendMessage(ChatColor.RED + "You are already editing this sign !");
                return;
            }
        }
        signs.put(event.getPlayer().getUniqueId(), sign);
        event.getPlayer().sendMessage(new String[]{ChatColor.AQUA + "You can now edit this sign with the chat !"
                + ChatColor.GRAY + " (You only have 15 characters per line)",
                ChatColor.RED + "Format: " + ChatColor.GOLD + "<line> <text>",
                ChatColor.GREEN + "Example: " + ChatColor.YELLOW + "1 This is my awesome text",
                ChatColor.BLUE + "Sneak to leave the editing mode !"});
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Players not in editing mode chat normally.
        if (!signs.containsKey(event.getPlayer().getUniqueId())) return;
        // '~' stands in for the section sign so players can type color codes
        String[] message = event.getMessage().replace('~', '§').split(" ");
        int line;
        try {
            // A non-numeric first word throws here; the message is then not cancelled and still
            // reaches chat.
            line = Integer.valueOf(message[0]);
        } catch (NumberFormatException e) {
            event.getPlayer().sendMessage(new String[]{ChatColor.RED + "Format: " + ChatColor.GOLD + "<line> <text>",
                    ChatColor.GREEN + "Example: " + ChatColor.YELLOW + "1 This is my awesome text",
                    ChatColor.BLUE + "Sneak to leave the editing mode !"});
            return;
        }
        // Lines are numbered 1 to 4 for the player and shifted to indexes 0 to 3 below; for
        // example, "2 Hello world" sets index 1 to "Hello world".
        if (line > 4 || line < 1) {
            event.getPlayer().sendMessage(new String[]{ChatColor.RED + "Format: " + ChatColor.GOLD + "<line> <text>",
                    ChatColor.GREEN + "Example: " + ChatColor.YELLOW + "1 This is my awesome text",
                    ChatColor.BLUE + "Sneak to leave the editing mode !"});
            return;
        }
        final Player player = event.getPlayer();
        final String text = Arrays.stream(Arrays.copyOfRange(message, 1, message.length))
                .collect(Collectors.joining(" "));
        event.setCancelled(true);
        // Sign access is deferred to the server thread, so the entry may have been removed by a
        // sneak release meanwhile, hence the null check.
        getServer().getScheduler().runTask(this, () -> {
            Sign sign = signs.get(player.getUniqueId());
            if (sign == null) return;
            String[] lines = sign.getLines().clone();
            lines[line - 1] = text;
            // Firing a SignChangeEvent lets other listeners cancel or rewrite the edit, and only
            // the edited line is taken back from it.
            SignChangeEvent change = new SignChangeEvent(sign.getBlock(), player, lines);
            getServer().getPluginManager().callEvent(change);
            if (change.isCancelled()) {
                player.sendMessage(ChatColor.RED + "You can't edit this sign !");
                return;
            }
            sign.setLine(line - 1, change.getLine(line - 1));
            sign.update();
            player.sendMessage(ChatColor.GREEN + "Line " + line + " edited successfully !");
        });
    }

    @EventHandler
    public void onSneak(PlayerToggleSneakEvent event) {
        // Editing mode ends when the player stops sneaking, not when sneaking starts.
        if (event.isSneaking()) return;
        if (signs.containsKey(event.getPlayer().getUniqueId())) {
            signs.remove(event.getPlayer().getUniqueId());
            event.getPlayer().sendMessage(ChatColor.GOLD + "You just left the editing mode !");
        }
    }

}
