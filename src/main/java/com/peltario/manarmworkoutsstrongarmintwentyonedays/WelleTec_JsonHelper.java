/*
 * Reads an asset file fully into memory through a 4096-byte buffer and decodes it as UTF-8 only
 * once all bytes are read. Any read failure is printed and turned into a null result.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WelleTec_JsonHelper {

    /**
     * The whole asset as UTF-8 text, or null if it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String path) {
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once at the end keeps multi-byte characters intact when they are split
            // across two buffer reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
