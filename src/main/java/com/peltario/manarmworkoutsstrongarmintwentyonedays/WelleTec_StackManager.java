/*
 * Starts either the home activity or the reminder settings activity from the given activity. These
 * methods do not finish the caller, so it stays on the back stack.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.app.Activity;
import android.content.Intent;

public class WelleTec_StackManager {

    public static void gotoHomeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WelleTec_MainActivity.class));
    }

    public static void gotoReminders(Activity activity) {
        activity.startActivity(new Intent(activity, WelleTec_Setting_Activity.class));
    }
}
