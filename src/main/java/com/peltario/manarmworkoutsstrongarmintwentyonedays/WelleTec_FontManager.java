/*
 * Keeps one process-wide instance that maps each asset path to the Typeface created for it. Both
 * methods are synchronized on the class or the instance, so two threads cannot create two managers
 * or both load the same path.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font from assets once and hands out the same Typeface afterwards.
 */
public class WelleTec_FontManager {

    private static WelleTec_FontManager instance;

    private AssetManager assets;
    private Map<String, Typeface> fonts = new HashMap<String, Typeface>();

    private WelleTec_FontManager(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * The instance keeps the application context's AssetManager rather than the caller's context,
     * and any context passed on later calls is ignored.
     */
    public static synchronized WelleTec_FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new WelleTec_FontManager(context.getApplicationContext().getAssets());
        }
        return instance;
    }

    public synchronized Typeface loadFont(String path) {
        // Entries are keyed by the exact path string, so two spellings of the same file become two
        // entries.
        Typeface typeface = fonts.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            fonts.put(path, typeface);
        }
        return typeface;
    }
}
