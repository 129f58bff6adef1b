// Stand-in for Minecraft's ChatFormatting (host program, not served): the codes the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GREEN('a', true),
    GRAY('7', true),
    YELLOW('e', true),
    BOLD('l', false);

    private final char code;
    private final boolean color;

    ChatFormatting(char code, boolean color) {
        this.code = code;
        this.color = color;
    }

    public boolean isColor() {
        return color;
    }

    /**
     * Removes each '§' with the code character after it.
     */
    public static String stripFormatting(String text) {
        return text.replaceAll("§.?", "");
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
