/*
 * Single hook that animates the given indicator view.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.view.View;

public interface IndicatorAnimator {
    void animateIndicator(View view);
}
