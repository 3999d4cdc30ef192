/*
 * Callback for a list item click, receiving the view id and adapter position.
 */
package com.obdelia.honeypot.widget.adapter;

public interface RvListener {
    void onItemClick(int viewId, int position);
}
