/*
 * Removes the "Unlocked by:" line from player-head tooltips, which is how garden visitor tooltips
 * are recognised here. This happens only while co-op mode is active and the garden option is on. A
 * line is dropped only when it directly follows a "Times Visited" line and an "Offers Accepted"
 * line.
 */
package app.qwertz.ctdc;

import java.util.List;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

final class GardenVisitorLoreTransformer {
    /**
     * The whole line must match: a digit first, then digits and commas only, e.g. "Times Visited:
     * 1,204".
     */
    private static final Pattern TIMES_VISITED = Pattern.compile("^Times Visited: \\d[\\d,]*$");
    private static final Pattern OFFERS_ACCEPTED = Pattern.compile("^Offers Accepted: \\d[\\d,]*$");
    private static final String UNLOCKED_BY_PREFIX = "Unlocked by: ";

    private GardenVisitorLoreTransformer() {
    }

    static void initialize() {
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            // Only player-head items reach transform.
            if (stack.is(Items.PLAYER_HEAD)) {
                transform(lines);
            }
        });
    }

    private static void transform(List<Component> lines) {
        // A tooltip with fewer than three lines cannot hold the three-line pattern.
        if (!ConvertThisDarnCoop.ACTIVE || !ConvertThisDarnCoopConfig.hideGardenCoopLore() || lines.size() < 3) {
            return;
        }

        // Only drop the "Unlocked by" line when it directly follows the visitor stats lines
        for (int index = lines.size() - 1; index >= 2; index--) {
            // The scan stops at index 2 so that index - 2 always exists. Each removal only affects
            // positions at or after index, so the lines still to be checked keep their places.
            if (plainText(lines.get(index)).startsWith(UNLOCKED_BY_PREFIX)
                    && OFFERS_ACCEPTED.matcher(plainText(lines.get(index - 1))).matches()
                    && TIMES_VISITED.matcher(plainText(lines.get(index - 2))).matches()) {
                lines.remove(index);
            }
        }
    }

    private static String plainText(Component line) {
        return ChatFormatting.stripFormatting(line.getString()).strip();
    }
}
