/*
 * Second step of setting a lock pattern. The earlier drawing arrives as the "pattern" extra, and
 * the user draws it again. The lock view's listener stores each drawing in confirmedPattern and
 * highlights the confirm button once it has at least four characters. Confirm compares the two
 * drawings; on a match it saves the pattern with three flags and opens ListOfFileActivity. Retry
 * clears the drawing and the stored string.
 */
package com.calculator.photovault.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;
import com.amnix.materiallockview.MaterialLockView;
import com.calculator.photovault.custom.CustomTextView;

import java.util.List;

public class ConfirmPatterActivity extends AppCompatActivity {

    @BindView(R.id.mlvconfirmPattern)
    MaterialLockView mlvconfirmPattern;
    @BindView(R.id.tvRetry)
    CustomTextView tvRetry;
    @BindView(R.id.tvConfirm)
    CustomTextView tvConfirm;
    /**
     * Starts empty, so pressing confirm before drawing fails the four-character check.
     */
    String confirmedPattern = "";
    SharedPreferences prefs;
    /**
     * Stays null when the intent lacks the "pattern" extra; then equals returns false and
     * confirmation cannot succeed.
     */
    String pattern;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing ListOfFileActivity, and finish
     * removes this screen, so Back does not return to pattern entry.
     */
    private void openListOfFiles() {
        Intent intent = new Intent(ConfirmPatterActivity.this, ListOfFileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.tvRetry, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRetry:
                // Retry resets the drawing, the recorded string and the button colour together,
                // putting the screen back to its state at the end of onCreate.
                mlvconfirmPattern.clearPattern();
                confirmedPattern = "";
                tvConfirm.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
                break;
            case R.id.tvConfirm:
                // This check is repeated here because the listener clears a short drawing from the
                // view but still stores its string in confirmedPattern. For example, a
                // three-character drawing is rejected here and gets the same toast.
                if (confirmedPattern.length() >= 4) {

                    if (confirmedPattern.equals(pattern)) {
                        // The pattern is stored under "Pattern" together with three boolean keys,
                        // all committed synchronously before leaving the screen.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("ispattern", true);
                        editor.putBoolean("isPatter", true);
                        editor.putBoolean("isLockSet", true);
                        editor.putString("Pattern", confirmedPattern);
                        editor.commit();
                        openListOfFiles();
                    } else {
                        Toast.makeText(getApplicationContext(), "your Pattern is not matched", Toast.LENGTH_LONG).show();
                        mlvconfirmPattern.clearPattern();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Minimum 4 Dot", Toast.LENGTH_LONG).show();
                    mlvconfirmPattern.clearPattern();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pattern);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        if (getIntent().hasExtra("pattern")) {
            pattern = getIntent().getStringExtra("pattern");
        }
        // The light colour marks confirm as not ready; the listener switches it to colorPrimary
        // once a drawing of at least four characters arrives.
        tvConfirm.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
        mlvconfirmPattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String simplePattern) {
                super.onPatternDetected(pattern, simplePattern);
                // confirmedPattern is assigned before the length check, so even a drawing that is
                // too short replaces the previous value.
                confirmedPattern = simplePattern;
                if (simplePattern.length() >= 4) {
                    tvConfirm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Minimum 4 Dot", Toast.LENGTH_LONG).show();
                    mlvconfirmPattern.clearPattern();
                }
            }
        });
    }
}
