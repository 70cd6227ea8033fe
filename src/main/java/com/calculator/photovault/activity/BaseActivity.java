package com.calculator.photovault.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The calculator's base screen.
 */
public class BaseActivity extends AppCompatActivity {
}
