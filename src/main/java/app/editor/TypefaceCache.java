/*
 * Loads fonts from the app's assets under "fonts/" and keeps each one in a static Hashtable by
 * name, so repeated lookups share one Typeface.
 */
package app.editor;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypefaceCache {
    public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    public static Typeface loadTypeface(Context context, String name) {
        Typeface typeface = typefaceCache.get(name);
        if (typeface == null) {
            try {
                AssetManager assets = context.getAssets();
                typeface = Typeface.createFromAsset(assets, "fonts/" + name);
            } catch (Exception e) {
                // A failed load returns null and caches nothing, so the next call with the same
                // name tries again.
                return null;
            }
            typefaceCache.put(name, typeface);
        }
        return typeface;
    }
}
