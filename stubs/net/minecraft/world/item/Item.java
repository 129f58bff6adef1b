// Stand-in for Minecraft's Item (host program, not served): a kind of item, told apart by identity.
package net.minecraft.world.item;

public class Item {
}
