/*
 * Replaces the stored numeric password. onCreate loads the current one from SharedPreferences
 * named after the app, with "1234" when no value is stored. The save click copies the three inputs
 * into fields, validateInput checks them, and only if every check passes is the new value
 * committed under "password" and the screen closed.
 */
package com.calculator.photovault.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;

public class ChangePasswordActivity extends AppCompatActivity {


    @BindView(R.id.edtOldPassword)
    TextInputLayout edtOldPassword;
    @BindView(R.id.edtnewPassword)
    TextInputLayout edtnewPassword;
    @BindView(R.id.edtReEnterPassword)
    TextInputLayout edtReEnterPassword;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * These start empty, and validateInput reads them instead of the text fields, so it depends on
     * onViewClicked copying the inputs first.
     */
    String savedPassword = "";
    String newPassword = "";
    String reEnteredPassword = "";
    String oldPassword = "";
    SharedPreferences prefs;
    boolean hasError;

    /**
     * Runs every check instead of stopping at the first failure, so each bad field gets a message;
     * a later setError on the same field replaces an earlier one. Example: saved "1234", old "12",
     * new "5678", re-entered "567". Old gets "minimum 4 digit" and then "password is incorrect",
     * and re-entered gets "minimum 4 digit" and then "password is not Match", so false is
     * returned.
     */
    private boolean validateInput() {
        hasError = false;
        if (oldPassword.length() < 4) {
            edtOldPassword.getEditText().setError("Please Enter minimum 4 digit password");
            hasError = true;
        }
        if (newPassword.length() < 4) {
            edtnewPassword.getEditText().setError("Please Enter minimum 4 digit password");
            hasError = true;
        }
        if (reEnteredPassword.length() < 4) {
            edtReEnterPassword.getEditText().setError("Please Enter minimum 4 digit password");
            hasError = true;
        }
        if (!reEnteredPassword.equals(newPassword)) {
            edtReEnterPassword.getEditText().setError("password is not Match");
            hasError = true;
        }
        if (!savedPassword.equals(oldPassword)) {
            edtOldPassword.getEditText().setError("password is incorrect");
            hasError = true;
        }
        // "1234" is the fallback that onCreate reads when nothing is stored, so it is refused as a
        // new password even when the other checks pass.
        if (newPassword.equals("1234")) {
            edtnewPassword.getEditText().setError("you can not set default password as your new password");
            hasError = true;
        }
        if (hasError) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        // savedPassword is read once here, so a value stored by another screen while this one is
        // open is not seen by validateInput.
        savedPassword = prefs.getString("password", "1234");
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {
        oldPassword = edtOldPassword.getEditText().getText().toString();
        newPassword = edtnewPassword.getEditText().getText().toString();
        reEnteredPassword = edtReEnterPassword.getEditText().getText().toString();
        if (validateInput()) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("password", newPassword);
            // commit writes synchronously, so the new password is stored before finish closes the
            // screen.
            editor.commit();
            finish();
        }
    }
}
