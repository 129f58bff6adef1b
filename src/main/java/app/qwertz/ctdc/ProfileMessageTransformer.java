/*
 * Rebuilds a profile message one styled segment at a time and replaces or removes the "(Co-op)"
 * label according to the configured mode. Every rebuilt segment has its hover event stripped. The
 * original message is returned untouched when the mode is DISABLED or when no single segment
 * contains the label text.
 */
package app.qwertz.ctdc;

import java.util.Optional;

import app.qwertz.ctdc.ConvertThisDarnCoopConfig.ProfileMessageMode;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

final class ProfileMessageTransformer {
    private static final String COOP_LABEL = "(Co-op)";

    private ProfileMessageTransformer() {
    }

    static Component transform(Component message) {
        ProfileMessageMode mode = ConvertThisDarnCoopConfig.profileMessageMode();
        if (mode == ProfileMessageMode.DISABLED) {
            return message;
        }

        MutableComponent transformed = Component.empty();
        // A one-element array lets the visitor lambda record that a label was found.
        boolean[] changed = {false};

        message.visit((style, text) -> {
            // The hover event is cleared on every segment, including those without the label, so
            // the partner tooltip never appears.
            Style displayStyle = style.withHoverEvent(null);
            // Only the first occurrence within a segment is handled, and the label must sit whole
            // inside one segment.
            int labelStart = text.indexOf(COOP_LABEL);
            if (labelStart < 0) {
                transformed.append(Component.literal(text).withStyle(displayStyle));
                return Optional.empty();
            }

            changed[0] = true;
            String prefix = text.substring(0, labelStart);
            // The space before the label is trimmed so "Apple (Co-op)" becomes "Apple" rather than
            // "Apple ".
            if (mode == ProfileMessageMode.COMPLETELY_GONE && prefix.endsWith(" ")) {
                prefix = prefix.substring(0, prefix.length() - 1);
            }

            appendText(transformed, prefix, displayStyle);
            if (mode == ProfileMessageMode.SOLO) {
                // "(Solo)" keeps the segment's other styling but is coloured green.
                transformed.append(Component.literal("(Solo)").withStyle(displayStyle.withColor(ChatFormatting.GREEN)));
            }
            appendText(transformed, text.substring(labelStart + COOP_LABEL.length()), displayStyle);
            return Optional.empty();
        }, Style.EMPTY);

        return changed[0] ? transformed : message;
    }

    /**
     * Empty pieces are skipped, so a label at the start or end of a segment adds no empty
     * components.
     */
    private static void appendText(MutableComponent target, String text, Style style) {
        if (!text.isEmpty()) {
            target.append(Component.literal(text).withStyle(style));
        }
    }
}
