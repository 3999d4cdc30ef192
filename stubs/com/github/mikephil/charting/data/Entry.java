// Stand-in for MPAndroidChart (com.github.mikephil.charting): one chart point, only the members this app calls.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x, y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
