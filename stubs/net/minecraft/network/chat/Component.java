// Stand-in for Minecraft's Component (host program, not served): styled text with siblings.
package net.minecraft.network.chat;

import java.util.Optional;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /**
     * Own text, then each sibling's, with no styling.
     */
    String getString();

    /**
     * Hands each text segment to the consumer with its style merged onto its parent's; stops at the
     * first non-empty result and returns it.
     */
    <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parentStyle);

    interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
