// Stand-in for Minecraft's HoverEvent (host program, not served): only the show-text kind.
package net.minecraft.network.chat;

public interface HoverEvent {
    record ShowText(Component value) implements HoverEvent {
    }
}
