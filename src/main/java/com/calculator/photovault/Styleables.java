package com.calculator.photovault;

import com.Calculator.photovault.R;

/**
 * The attributes that the custom views read by index (see res/values/attrs.xml).
 */
public class Styleables {
    public static class Styleable {
        public static final int[] CustomTextView = R.styleable.CustomTextView;
        public static final int[] CustomEditText = R.styleable.CustomEditText;
    }
}
