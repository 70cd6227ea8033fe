/*
 * First step of setting a pattern lock. The user draws a pattern that must cover at least four
 * dots, and Apply then passes it as the "pattern" extra to ConfirmPatterActivity and closes this
 * screen. The last detected pattern is kept in a field so Apply can check it again. A short
 * pattern is cleared with a toast both when drawn and when Apply is tapped; Cancel simply
 * finishes.
 */
package com.calculator.photovault.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;
import com.amnix.materiallockview.MaterialLockView;
import com.calculator.photovault.custom.CustomTextView;

import java.util.List;

public class PatternLockActivity extends AppCompatActivity {
    @BindView(R.id.mlvconfirmPattern)
    MaterialLockView mlvconfirmPattern;
    @BindView(R.id.tvCancle)
    CustomTextView tvCancle;
    @BindView(R.id.tvApply)
    CustomTextView tvApply;
    /**
     * Empty until a pattern is drawn, so tapping Apply first fails the length check.
     */
    String pattern = "";
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // Apply starts in the lighter color and turns primary once a long enough pattern is drawn;
        // a later short pattern does not turn it back.
        tvApply.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
        mlvconfirmPattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> cells, String simplePattern) {
                super.onPatternDetected(cells, simplePattern);
                // Stored before the length check, so a short pattern replaces an earlier valid one
                // and a later Apply rejects it.
                pattern = simplePattern;
                // The length of simplePattern is the value held against the four-dot minimum.
                if (simplePattern.length() >= 4) {
                    tvApply.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Minimum 4 Dot", Toast.LENGTH_LONG).show();
                    mlvconfirmPattern.clearPattern();
                }
            }
        });
    }

    @OnClick({R.id.tvCancle, R.id.tvApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                finish();
                break;
            case R.id.tvApply:
                if (pattern.length() >= 4) {
                    openConfirmScreen();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Minimum 4 Dot", Toast.LENGTH_LONG).show();
                    mlvconfirmPattern.clearPattern();
                }
                break;
        }
    }

    private void openConfirmScreen() {
        Intent intent = new Intent(PatternLockActivity.this, ConfirmPatterActivity.class);
        intent.putExtra("pattern",pattern);
        startActivity(intent);
        // Finishing removes this step, so back from the confirm screen does not return here.
        finish();
    }
}
