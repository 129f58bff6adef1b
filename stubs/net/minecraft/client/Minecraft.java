// Stand-in for Minecraft's client (host program, not served): the player, the screen now shown,
// and tasks run on the client thread, which here is the caller's.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
