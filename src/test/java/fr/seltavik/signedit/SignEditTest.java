/*
 * Tests feed scripted player actions (name, action and argument on each line) into the stub
 * Server, then check the printed transcript of chat, player messages and sign updates. The class
 * itself cancels sign changes, but only cancelledChangeIsRefused registers it as a listener.
 */
package fr.seltavik.signedit;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.event.block.SignChangeEvent;
import org.junit.Test;

public class SignEditTest implements Listener {

    private final Server server = new Server();

    private String run(String actions) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stubs print everything to System.out, so redirecting it captures the whole
        // transcript.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        server.run(new Scanner(actions));
        return out.toString("UTF-8");
    }

    @Test
    public void startEditing() throws Exception {
        // The left click and the stone click start nothing, so the first "1 x" is plain chat. The
        // second WALL_SIGN click hits the same stored sign and is refused.
        String out = run("a LEFT_CLICK_BLOCK SIGN\na RIGHT_CLICK_BLOCK STONE\na chat 1 x\na RIGHT_CLICK_BLOCK SIGN\n"
                + "a RIGHT_CLICK_BLOCK WALL_SIGN\na RIGHT_CLICK_BLOCK WALL_SIGN\na chat 1 x");
        assertTrue(out.startsWith("<a> 1 x\n[to a] §bYou"));
        assertTrue(out.contains("already editing this sign !\n[WALL_SIGN] x"));
    }

    @Test
    public void editLine() throws Exception {
        String out = run("a RIGHT_CLICK_BLOCK SIGN\na chat 2 Hello ~aworld\na chat hi\na chat 5 x");
        assertTrue(out.contains("Hello §aworld |  | \n[to a] §aLine 2 edited successfully !\n[to a] §c"));
        assertTrue(out.contains("mode !\n<a> hi"));
        assertTrue(out.endsWith("mode !\n<a> 5 x\n"));
    }

    @Test
    public void leave() throws Exception {
        String out = run("a RIGHT_CLICK_BLOCK SIGN\na sneak\na chat 1 x\na unsneak\na chat 1 y");
        assertTrue(out.endsWith("successfully !\n[to a] §6You just left the editing mode !\n<a> 1 y\n"));
    }

    @Test
    public void cancelledChangeIsRefused() throws Exception {
        // Makes onSignChange cancel the plugin's sign change.
        server.registerEvents(this, null);
        String out = run("a RIGHT_CLICK_BLOCK SIGN\na chat 1 x");
        assertTrue(out.endsWith("mode !\n[to a] §cYou can't edit this sign !\n"));
    }

    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        event.setCancelled(true);
    }
}
