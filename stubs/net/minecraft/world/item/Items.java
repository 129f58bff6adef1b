// Stand-in for Minecraft's Items (host program, not served): the one item the mod names.
package net.minecraft.world.item;

public final class Items {
    public static final Item PLAYER_HEAD = new Item();

    private Items() {
    }
}
