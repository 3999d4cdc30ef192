/*
 * Callback for a page click, given the clicked view and its position.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.view.View;

public interface OnPageClickListener {
    void onPageClick(View view, int position);
}
