/*
 * Shows the activity_category_activtiy layout and nothing else; it binds no views and keeps no
 * state.
 */
package com.calculator.photovault.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.Calculator.photovault.R;

public class CategoryActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_activtiy);

    }


}
