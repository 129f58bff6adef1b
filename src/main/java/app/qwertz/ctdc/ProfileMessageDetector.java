/*
 * Recognises the chat lines that announce the current or newly selected profile, and decides
 * whether co-op mode should be active. Empty means the message is not a profile announcement.
 * False means a solo profile. For a "(Co-op)" profile the result is true only when some hover text
 * on the message is a bare partner header with no names. For example, a hover reading exactly
 * "Co-op partners:" gives true, while one listing names gives false.
 */
package app.qwertz.ctdc;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ProfileMessageDetector {
    private static final Logger LOGGER = LoggerFactory.getLogger("ConvertThisDarnCoop");
    private static final String CURRENT_PROFILE_PREFIX = "You are playing on profile: ";
    private static final String CHANGED_PROFILE_PREFIX = "Your profile was changed to: ";
    private static final String COOP_SUFFIX = " (Co-op)";

    private ProfileMessageDetector() {
    }

    /**
     * Comparisons use the visible text with formatting codes and outer whitespace removed.
     */
    static Optional<Boolean> detect(Component message) {
        String messageText = normalize(message.getString());
        if (!messageText.startsWith(CURRENT_PROFILE_PREFIX) && !messageText.startsWith(CHANGED_PROFILE_PREFIX)) {
            return Optional.empty();
        }
        // A profile message without the co-op suffix is treated as solo.
        if (!messageText.endsWith(COOP_SUFFIX)) {
            LOGGER.info("Detected solo profile; setting ACTIVE=false");
            return Optional.of(false);
        }

        List<String> hoverTexts = getHoverTexts(message);
        boolean active = hoverTexts.stream().anyMatch(ProfileMessageDetector::isEmptyPartnerList);
        LOGGER.info("Detected co-op profile; hover texts={}, setting ACTIVE={}", hoverTexts, active);
        return Optional.of(active);
    }

    /**
     * Visits every styled segment and collects the normalised text of each show-text hover,
     * keeping first-seen order and skipping duplicates. Returning Optional.empty from the visitor
     * keeps the walk going to the end.
     */
    private static List<String> getHoverTexts(Component message) {
        List<String> hoverTexts = new ArrayList<>();
        message.visit((style, text) -> {
            HoverEvent hoverEvent = style.getHoverEvent();
            if (hoverEvent instanceof HoverEvent.ShowText showText) {
                String hoverText = normalize(showText.value().getString());
                if (!hoverTexts.contains(hoverText)) {
                    hoverTexts.add(hoverText);
                }
            }
            return Optional.empty();
        }, Style.EMPTY);
        return hoverTexts;
    }

    // A partner header with no names after it means the co-op has no other members
    private static boolean isEmptyPartnerList(String hoverText) {
        // Both the plural and singular header forms count.
        return hoverText.equals("Co-op partners:") || hoverText.equals("Co-op partner:");
    }

    private static String normalize(String text) {
        return ChatFormatting.stripFormatting(text).strip();
    }
}
