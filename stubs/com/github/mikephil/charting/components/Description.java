// Stand-in for MPAndroidChart (com.github.mikephil.charting): the description text options (the app blanks or hides it, so nothing is drawn), only the members this app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
