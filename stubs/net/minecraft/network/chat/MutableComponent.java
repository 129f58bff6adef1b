// Stand-in for Minecraft's MutableComponent (host program, not served): a literal text, its style
// and its siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            style = style.applyFormat(format);
        }
        return this;
    }

    public MutableComponent withStyle(Style style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(text);
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    @Override
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parentStyle) {
        Style merged = style.applyTo(parentStyle);
        Optional<T> result = consumer.accept(merged, text);
        for (int index = 0; result.isEmpty() && index < siblings.size(); index++) {
            result = siblings.get(index).visit(consumer, merged);
        }
        return result;
    }
}
