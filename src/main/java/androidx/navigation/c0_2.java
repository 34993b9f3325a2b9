package androidx.navigation;

import java.util.Locale;

/**
 * The app's constants under this name: the editor's colour palette (D, with its hex names in E),
 * calendar months (F shown, G the asset tags they look up), fonts (I the names, K the sample
 * captions, p the asset file of a name), template captions (L) and the extra characters a hashtag
 * may hold (H).
 */
public final class c0_2 {

    private c0_2() {
    }

    /**
     * The 52 palette colours as 0xRRGGBB without alpha; t() gives the colour to draw. D[0] is
     * white, D[1] black, D[2..11] greys, then ten hues in four shades each.
     */
    public static final int[] D = new int[52];

    /** The hex names of D, in the form G(r, g, b) writes. */
    public static final String[] E = new String[D.length];

    public static final String[] F = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };

    public static final String[] G = {
            "january", "february", "march", "april", "may", "june",
            "july", "august", "september", "october", "november", "december"
    };

    /** Characters besides letters and digits that a hashtag may contain. */
    public static final char[] H = {'_'};

    /** Font names; I[11] is the default font. */
    public static final String[] I = new String[31];

    /** The caption each font is shown with. */
    public static final String[] K = new String[31];

    public static final String[] L = {
            "1:1", "4:5", "3:4", "2:3", "9:16", "16:9",
            "Instagram", "Twitter", "TikTok", "Wallpaper", "Banner", "Card"
    };

    static {
        D[0] = 0xFFFFFF;
        D[1] = 0x000000;
        for (int i = 0; i < 10; i++) {
            int grey = 0x17 * (i + 1);
            D[2 + i] = grey << 16 | grey << 8 | grey;
        }
        float[] values = {1f, 0.85f, 0.65f, 0.45f};
        float[] saturations = {0.35f, 0.75f, 0.9f, 0.9f};
        for (int hue = 0; hue < 10; hue++) {
            for (int shade = 0; shade < 4; shade++) {
                D[12 + hue * 4 + shade] = hsv(hue * 36f, saturations[shade], values[shade]);
            }
        }
        for (int i = 0; i < D.length; i++) {
            E[i] = G((D[i] >> 16) & 0xFF, (D[i] >> 8) & 0xFF, D[i] & 0xFF);
        }
        for (int i = 0; i < I.length; i++) {
            I[i] = String.format(Locale.US, "font%02d", i + 1);
            K[i] = String.format(Locale.US, "Font %d", i + 1);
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
    public static String G(int r, int g, int b) {
        return String.format(Locale.US, "#%02X%02X%02X", r, g, b);
    }

    /**
     * The asset file (under fonts/) of a font name. The app ships two font files, so the fonts take
     * them in turn: regular for even positions in I, bold for odd ones.
     */
    public static String p(String name) {
        int index = java.util.Arrays.asList(I).indexOf(name);
        return index % 2 == 1 ? "volte_bold.otf" : "volte.otf";
    }

    /** The colour to draw for a palette entry: the same colour, opaque. */
    public static int t(int color) {
        return 0xFF000000 | color;
    }
}
