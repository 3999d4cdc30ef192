// Stand-in for MPAndroidChart (com.github.mikephil.charting): common part of axes, legend and description, only the members this app calls.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
