/*
 * Callback reporting that the item at a position changed its checked state.
 */
package com.obdelia.honeypot.widget.adapter;

public interface CheckListener {
    /**
     * 选中
     */
    void onItemChecked(int position, boolean isChecked);
}
