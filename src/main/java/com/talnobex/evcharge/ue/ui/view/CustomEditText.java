/*
 * EditText subclass that adds only the two standard constructors, so it behaves as an EditText in
 * code and layouts.
 */
package com.talnobex.evcharge.ue.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's text field.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
