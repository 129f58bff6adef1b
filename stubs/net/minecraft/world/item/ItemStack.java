// Stand-in for Minecraft's ItemStack (host program, not served): a stack of one kind of item.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean is(Item item) {
        return this.item == item;
    }
}
