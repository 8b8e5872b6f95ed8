package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress circle placeholder view. The calendar screen looks it up, but nothing drives it.
 */
public class WelleTec_MagicProgressCircle extends View {

    public WelleTec_MagicProgressCircle(Context context) {
        super(context);
    }

    public WelleTec_MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
