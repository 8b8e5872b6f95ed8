/*
 * Drives a WelleTec_WaveView's waveShiftRatio from 0 to 1 over and over through an ObjectAnimator,
 * which finds the setter from the property name.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Moves the waves of a WelleTec_WaveView sideways, one wave length per second, until cancelled.
 */
public class WelleTec_WaveHelper {

    private WelleTec_WaveView mWaveView;
    private ObjectAnimator mWaveShiftAnimator;

    public WelleTec_WaveHelper(WelleTec_WaveView waveView) {
        mWaveView = waveView;
        // The property string must match setWaveShiftRatio, or the animator has no setter to call.
        mWaveShiftAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        mWaveShiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mWaveShiftAnimator.setDuration(1000);
        mWaveShiftAnimator.setInterpolator(new LinearInterpolator());
    }

    public void start() {
        mWaveView.setShowWave(true);
        mWaveShiftAnimator.start();
    }

    public void cancel() {
        // Cancelling stops the motion but leaves the waves shown, held at the last shift.
        mWaveShiftAnimator.cancel();
    }
}
