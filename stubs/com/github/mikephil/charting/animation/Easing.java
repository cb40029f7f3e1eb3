// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting): easing curves for chart
// animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuart;

        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 8 * t * t * t * t : 1 - 8 * (float) Math.pow(t - 1, 4);
        }
    }
}
