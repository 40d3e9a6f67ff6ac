// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.Description): a text the
// chart draws in its lower right corner while enabled.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
