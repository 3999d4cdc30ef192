/*
 * Callback that loads the item at a position into an ImageView.
 */
package com.talvalia.loopviewpagers.interfaces;

import android.widget.ImageView;

public interface UpdateImage<T> {
    void updateImage(ImageView imageView, int position, T t);
}
