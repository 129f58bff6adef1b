/*
 * Hides co-op wording in auction tooltips and in the auction house screen title, but only while
 * co-op mode is active and the auction option is on. The first tooltip line picks which rule
 * applies. Auction management and creation items lose their co-op lines along with the blank line
 * above. Seller and buyer stats items lose their co-op line along with the blank line below.
 */
package app.qwertz.ctdc;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class AuctionLoreTransformer {
    private static final Set<String> AUCTION_COOP_LINES = Set.of(
            "Auctions in co-op are shared!",
            "With 0 auctions from co-op!");
    private static final String STATS_COOP_LINE = "Not co-op, only you!";
    private static final String COOP_AUCTION_HOUSE_TITLE = "Co-op Auction House";
    private static final Component AUCTION_HOUSE_TITLE = Component.literal("Auction House");

    private AuctionLoreTransformer() {
    }

    static void initialize() {
        // Every tooltip reaches transform; the checks on the title line decide whether anything
        // changes.
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> transform(lines));
    }

    public static Component transformScreenTitle(Component title) {
        if (!ConvertThisDarnCoop.ACTIVE || !ConvertThisDarnCoopConfig.hideAuctionCoopLore()) {
            return title;
        }
        String text = plainText(title);
        // endsWith also matches titles that carry extra text before the co-op title.
        if (text.equals(COOP_AUCTION_HOUSE_TITLE) || text.endsWith(COOP_AUCTION_HOUSE_TITLE)) {
            // Returns a new unstyled literal, so any colour or formatting on the original title is
            // dropped.
            return AUCTION_HOUSE_TITLE;
        }
        return title;
    }

    private static void transform(List<Component> lines) {
        if (!ConvertThisDarnCoop.ACTIVE
                || !ConvertThisDarnCoopConfig.hideAuctionCoopLore()
                || lines.isEmpty()) {
            return;
        }

        // The first line is the item name, and it decides which lines may be removed.
        String title = plainText(lines.getFirst());
        boolean auctionButtons = title.startsWith("Manage Auctions") || title.startsWith("Create Auction");
        boolean statsButtons = title.startsWith("Seller Stats") || title.startsWith("Buyer Stats");
        if (!auctionButtons && !statsButtons) {
            return;
        }

        // The scan runs from the end so that removals never shift lines not yet visited.
        for (int index = lines.size() - 1; index >= 0; index--) {
            String text = plainText(lines.get(index));
            if (auctionButtons && AUCTION_COOP_LINES.contains(text)) {
                lines.remove(index);
                // After the removal, index - 1 is still the line that sat directly above the
                // removed co-op line.
                if (index > 0 && plainText(lines.get(index - 1)).isEmpty()) {
                    lines.remove(index - 1);
                }
            } else if (statsButtons && text.equals(STATS_COOP_LINE)) {
                lines.remove(index);
                // After the removal, the line that followed the co-op line has moved down to
                // index, so it is checked at the same index.
                if (index < lines.size() && plainText(lines.get(index)).isEmpty()) {
                    lines.remove(index);
                }
            }
        }
    }

    private static String plainText(Component line) {
        // Formatting codes and surrounding whitespace are removed so lines compare by their
        // visible text alone.
        return ChatFormatting.stripFormatting(line.getString()).strip();
    }
}
