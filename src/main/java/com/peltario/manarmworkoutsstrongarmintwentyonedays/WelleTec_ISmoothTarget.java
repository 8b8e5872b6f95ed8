/*
 * Lets a view's percent be read, set at once, or animated toward a value.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

public interface WelleTec_ISmoothTarget {
	float getPercent();

	void setPercent(float percent);

	void setSmoothPercent(float percent);

	void setSmoothPercent(float percent, long duration);
}
