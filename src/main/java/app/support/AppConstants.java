package app.support;

import java.util.Locale;

/**
 * The app's constants: the editor's colour palette (PALETTE, with its hex names in PALETTE_HEX),
 * calendar months (MONTHS shown, MONTH_TAGS the asset tags they look up), fonts (FONT_NAMES, the
 * sample captions FONT_CAPTIONS, fontFile the asset file of a name), template captions
 * (TEMPLATE_RATIOS) and the extra characters a hashtag may hold (HASHTAG_CHARS).
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * The 52 palette colours as 0xRRGGBB without alpha; opaque() gives the colour to draw.
     * PALETTE[0] is white, PALETTE[1] black, PALETTE[2..11] greys, then ten hues in four shades
     * each.
     */
    public static final int[] PALETTE = new int[52];

    /** The hex names of PALETTE, in the form hex(r, g, b) writes. */
    public static final String[] PALETTE_HEX = new String[PALETTE.length];

    public static final String[] MONTHS = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };

    public static final String[] MONTH_TAGS = {
            "january", "february", "march", "april", "may", "june",
            "july", "august", "september", "october", "november", "december"
    };

    /** Characters besides letters and digits that a hashtag may contain. */
    public static final char[] HASHTAG_CHARS = {'_'};

    /** Font names; FONT_NAMES[11] is the default font. */
    public static final String[] FONT_NAMES = new String[31];

    /** The caption each font is shown with. */
    public static final String[] FONT_CAPTIONS = new String[31];

    public static final String[] TEMPLATE_RATIOS = {
            "1:1", "4:5", "3:4", "2:3", "9:16", "16:9",
            "Instagram", "Twitter", "TikTok", "Wallpaper", "Banner", "Card"
    };

    static {
        PALETTE[0] = 0xFFFFFF;
        PALETTE[1] = 0x000000;
        for (int i = 0; i < 10; i++) {
            int grey = 0x17 * (i + 1);
            PALETTE[2 + i] = grey << 16 | grey << 8 | grey;
        }
        float[] values = {1f, 0.85f, 0.65f, 0.45f};
        float[] saturations = {0.35f, 0.75f, 0.9f, 0.9f};
        for (int hue = 0; hue < 10; hue++) {
            for (int shade = 0; shade < 4; shade++) {
                PALETTE[12 + hue * 4 + shade] = hsv(hue * 36f, saturations[shade], values[shade]);
            }
        }
        for (int i = 0; i < PALETTE.length; i++) {
            PALETTE_HEX[i] = hex((PALETTE[i] >> 16) & 0xFF, (PALETTE[i] >> 8) & 0xFF, PALETTE[i] & 0xFF);
        }
        for (int i = 0; i < FONT_NAMES.length; i++) {
            FONT_NAMES[i] = String.format(Locale.US, "font%02d", i + 1);
            FONT_CAPTIONS[i] = String.format(Locale.US, "Font %d", i + 1);
        }
    }

    private static int hsv(float h, float s, float v) {
        float c = v * s;
        float x = c * (1 - Math.abs((h / 60f) % 2 - 1));
        float m = v - c;
        float r, g, b;
        if (h < 60) { r = c; g = x; b = 0; }
        else if (h < 120) { r = x; g = c; b = 0; }
        else if (h < 180) { r = 0; g = c; b = x; }
        else if (h < 240) { r = 0; g = x; b = c; }
        else if (h < 300) { r = x; g = 0; b = c; }
        else { r = c; g = 0; b = x; }
        return Math.round((r + m) * 255) << 16 | Math.round((g + m) * 255) << 8 | Math.round((b + m) * 255);
    }

    /** "#RRGGBB" of a colour given as its three channels. */
    public static String hex(int r, int g, int b) {
        return String.format(Locale.US, "#%02X%02X%02X", r, g, b);
    }

    /**
     * The asset file (under fonts/) of a font name. The app ships two font files, so the fonts take
     * them in turn: regular for even positions in FONT_NAMES, bold for odd ones.
     */
    public static String fontFile(String name) {
        int index = java.util.Arrays.asList(FONT_NAMES).indexOf(name);
        return index % 2 == 1 ? "volte_bold.otf" : "volte.otf";
    }

    /** The colour to draw for a palette entry: the same colour, opaque. */
    public static int opaque(int color) {
        return 0xFF000000 | color;
    }
}
