// Stand-in for Minecraft's Style (host program, not served): colour, bold and hover event.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, null, null);

    private final ChatFormatting color;
    private final Boolean bold;
    private final HoverEvent hoverEvent;

    private Style(ChatFormatting color, Boolean bold, HoverEvent hoverEvent) {
        this.color = color;
        this.bold = bold;
        this.hoverEvent = hoverEvent;
    }

    public ChatFormatting getColor() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public HoverEvent getHoverEvent() {
        return hoverEvent;
    }

    public Style withColor(ChatFormatting color) {
        return new Style(color, bold, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(color, bold, hoverEvent);
    }

    public Style applyFormat(ChatFormatting format) {
        return format.isColor() ? withColor(format) : new Style(color, true, hoverEvent);
    }

    /**
     * This style over a parent's: each value that this one leaves unset comes from the parent.
     */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }
}
