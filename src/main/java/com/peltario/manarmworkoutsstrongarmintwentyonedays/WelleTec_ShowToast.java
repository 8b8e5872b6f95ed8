/*
 * Shows the given text in a short toast on the passed context.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.widget.Toast;

public class WelleTec_ShowToast {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
