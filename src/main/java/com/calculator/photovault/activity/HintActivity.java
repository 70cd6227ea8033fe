package com.calculator.photovault.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.Calculator.photovault.R;

/**
 * Only inflates its layout: a short text on how the vault opens.
 */
public class HintActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
    }
}
