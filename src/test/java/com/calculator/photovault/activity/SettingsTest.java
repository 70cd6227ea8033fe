/*
 * Robolectric tests for the settings side: changing the password, setting and confirming a
 * pattern, the pattern lock, the pattern switch, uninstall protection through device admin, the
 * admin receiver's messages, sharing and rating, and the privacy and hint pages. The helpers fake
 * finger strokes, clicks and field input, and idle the main looper after actions so posted work
 * runs. Results are read from the app's shared preferences, the latest toast or dialog, and the
 * next started activity's intent.
 */
package com.calculator.photovault.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.Calculator.photovault.R;
import com.calculator.photovault.recever.MyDevicePolicyReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // This is the same preferences file the app uses; Robolectric gives each test a fresh
        // application, so each test starts with no password or pattern stored.
        prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    private static void idle() {
        // idleFor advances the paused main looper by 100 ms and runs whatever became due, covering
        // short delayed posts as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each start is seen once; null
        // means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Draws a pattern ("1235": cells numbered 1 to 9, row by row) on the lock view with a finger. */
    private static void draw(Activity activity, String pattern) {
        View lock = activity.findViewById(R.id.mlvconfirmPattern);
        long time = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        float x = 0;
        float y = 0;
        for (char cell : pattern.toCharArray()) {
            // Cells map to the centres of a 3 by 3 grid: for '5', index 4 gives column 1 and row
            // 1, so x is 1.5 thirds of the width and y 1.5 thirds of the height.
            x = ((cell - '1') % 3 + 0.5f) * lock.getWidth() / 3;
            y = ((cell - '1') / 3 + 0.5f) * lock.getHeight() / 3;
            // The first point is a down and the rest are moves, all with one timestamp.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            action = MotionEvent.ACTION_MOVE;
        }
        // The up is sent at the last cell's point to end the stroke.
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void enter(Activity activity, int field, String text) {
        ((TextInputLayout) activity.findViewById(field)).getEditText().setText(text);
    }

    private static CharSequence error(Activity activity, int field) {
        return ((TextInputLayout) activity.findViewById(field)).getEditText().getError();
    }

    private static void type(CalculatorActivity calculator, String keys) {
        for (char key : keys.toCharArray()) {
            // Calls the activity's input handler directly, one key string per character, without
            // buttons or looper idling.
            calculator.handleInput(String.valueOf(key));
        }
    }

    @Test
    public void changedPasswordOpensTheVault() {
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        // All three fields are wrong at once, an old password that is not the current one, a
        // three-digit new one and a repeat that differs, so each gets its own error.
        enter(change, R.id.edtOldPassword, "1111");
        enter(change, R.id.edtnewPassword, "567");
        enter(change, R.id.edtReEnterPassword, "5678");
        click(change, R.id.btnSave);
        assertEquals("password is incorrect", error(change, R.id.edtOldPassword).toString());
        assertEquals("Please Enter minimum 4 digit password", error(change, R.id.edtnewPassword).toString());
        assertEquals("password is not Match", error(change, R.id.edtReEnterPassword).toString());

        // With the correct old password, a new password equal to the default is refused and no
        // password key is stored.
        enter(change, R.id.edtOldPassword, "1234");
        enter(change, R.id.edtnewPassword, "1234");
        enter(change, R.id.edtReEnterPassword, "1234");
        click(change, R.id.btnSave);
        assertEquals("you can not set default password as your new password", error(change, R.id.edtnewPassword).toString());
        assertFalse(prefs.contains("password"));

        enter(change, R.id.edtnewPassword, "5678");
        enter(change, R.id.edtReEnterPassword, "5678");
        click(change, R.id.btnSave);
        // Finishing after save is the sign that the change was accepted.
        assertTrue(change.isFinishing());

        CalculatorActivity calculator = Robolectric.setupActivity(CalculatorActivity.class);
        // After the change the default code opens nothing and the new one opens the vault.
        type(calculator, "1234=");
        assertNull(started(calculator));
        type(calculator, "5678=");
        assertEquals(ListOfFileActivity.class.getName(), started(calculator));
    }

    @Test
    public void setsAPatternDrawnTwice() {
        PatternLockActivity lock = Robolectric.setupActivity(PatternLockActivity.class);
        // Three cells is below the four-dot minimum, so a toast warns and Apply starts nothing.
        draw(lock, "123");
        assertEquals("Please select Minimum 4 Dot", ShadowToast.getTextOfLatestToast());
        click(lock, R.id.tvApply);
        assertNull(started(lock));
        draw(lock, "1478");
        click(lock, R.id.tvApply);
        // Apply passes the drawn pattern, as the digits of its cells, to the confirmation screen
        // in the pattern extra.
        Intent confirm = shadowOf(lock).getNextStartedActivity();
        assertEquals("1478", confirm.getStringExtra("pattern"));

        // Building with that intent gives the confirmation screen the first pattern to compare
        // against.
        ConfirmPatterActivity confirmation = Robolectric.buildActivity(ConfirmPatterActivity.class, confirm).setup().get();
        // A different second stroke only toasts and leaves ispattern false; the matching one
        // stores ispattern and the Pattern string and opens the vault.
        draw(confirmation, "1475");
        click(confirmation, R.id.tvConfirm);
        assertEquals("your Pattern is not matched", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("ispattern", false));
        draw(confirmation, "1478");
        click(confirmation, R.id.tvConfirm);
        assertTrue(prefs.getBoolean("ispattern", false));
        assertEquals("1478", prefs.getString("Pattern", ""));
        assertEquals(ListOfFileActivity.class.getName(), started(confirmation));

        PatternLockActivity cancelled = Robolectric.setupActivity(PatternLockActivity.class);
        // Cancel only finishes the screen.
        click(cancelled, R.id.tvCancle);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void patternLockOpensTheVaultOrANewPattern() {
        // The lock compares each stroke with the Pattern string stored here.
        prefs.edit().putString("Pattern", "2589").commit();
        PatternScreenLockActivity lock = Robolectric.setupActivity(PatternScreenLockActivity.class);
        draw(lock, "2586");
        assertEquals("Incorrect Pattern", ShadowToast.getTextOfLatestToast());
        assertNull(started(lock));
        draw(lock, "2589");
        assertEquals(ListOfFileActivity.class.getName(), started(lock));

        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings, R.id.rlPatternView);
        // The intent the settings row sends is used to build a second lock, so its extras reach
        // that lock; drawn correctly there, it opens the pattern setup screen instead of the
        // vault.
        Intent changePattern = shadowOf(settings).getNextStartedActivity();
        PatternScreenLockActivity flagged = Robolectric.buildActivity(PatternScreenLockActivity.class, changePattern).setup().get();
        draw(flagged, "2589");
        assertEquals(PatternLockActivity.class.getName(), started(flagged));
    }

    @Test
    public void patternSwitchNeedsAStoredPattern() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        Switch pattern = settings.findViewById(R.id.swPattern);
        // Turning the switch on with no stored pattern shows a dialog instead of enabling it.
        pattern.setChecked(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have to set pattern  to enable two-factor authentication.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative answer turns the switch back off and opens no other dialog; on the second
        // try the positive answer starts the pattern setup screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(pattern.isChecked());
        pattern.setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PatternLockActivity.class.getName(), started(settings));

        prefs.edit().putString("Pattern", "2589").commit();
        // A new settings screen reads the stored pattern, and the pattern row stays hidden until
        // the switch is on.
        settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.rlPatternView).getVisibility());
        ((Switch) settings.findViewById(R.id.swPattern)).setChecked(true);
        // With a pattern stored, turning the switch on sets ispattern at once and shows
        // rlPatternView and viewPattern, and the calculator's default code then leads to the
        // pattern lock.
        assertTrue(prefs.getBoolean("ispattern", false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rlPatternView).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewPattern).getVisibility());
        CalculatorActivity calculator = Robolectric.setupActivity(CalculatorActivity.class);
        type(calculator, "1234=");
        assertEquals(PatternScreenLockActivity.class.getName(), started(calculator));

        ((Switch) settings.findViewById(R.id.swPattern)).setChecked(false);
        // Reading with default true checks that the key was written as false, not merely left
        // missing.
        assertFalse(prefs.getBoolean("ispattern", true));
        assertEquals(View.GONE, settings.findViewById(R.id.viewPattern).getVisibility());
    }

    @Test
    public void uninstallProtectionAsksForDeviceAdmin() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        // The uninstall protection row starts the admin screen, whose switch starts off because no
        // admin is active.
        click(settings, R.id.rlUninstallProtection);
        Intent open = shadowOf(settings).getNextStartedActivity();
        ActivityController<SystemAdministratorActivity> screen = Robolectric.buildActivity(SystemAdministratorActivity.class, open).setup();
        SystemAdministratorActivity admin = screen.get();
        Switch protection = admin.findViewById(R.id.swAdministator);
        assertFalse(protection.isChecked());

        protection.setChecked(true);
        // Turning it on starts, for a result, the system request to add a device admin for the
        // app's receiver, with an explanation text.
        Intent request = shadowOf(admin).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        ComponentName receiver = new ComponentName(app, MyDevicePolicyReceiver.class);
        assertEquals(receiver, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(app.getString(R.string.any_user_in_this_phone_will_not_be_allowed_to_uninstall_this_application_when_it_s_switch_on),
                request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));

        DevicePolicyManager policies = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Cancelled there, so the switch is off again; then granted in the system's settings
        screen.pause().stop().restart().start().resume();
        assertFalse(protection.isChecked());
        shadowOf(policies).setActiveAdmin(receiver);
        // The second cycle, after setActiveAdmin, turns the switch on, so the screen matches its
        // switch to the admin state each time it resumes.
        screen.pause().stop().restart().start().resume();
        assertTrue(protection.isChecked());
        assertTrue(policies.isAdminActive(receiver));

        // A new screen with an active admin starts checked, and turning it off removes the admin.
        admin = Robolectric.setupActivity(SystemAdministratorActivity.class);
        protection = admin.findViewById(R.id.swAdministator);
        assertTrue(protection.isChecked());
        protection.setChecked(false);
        assertFalse(policies.isAdminActive(receiver));
    }

    @Test
    public void deviceAdminReceiverTellsItsState() {
        MyDevicePolicyReceiver receiver = new MyDevicePolicyReceiver();
        // The receiver is called directly: it toasts on enable and on disable, and returns its
        // text for a disable request.
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
        assertEquals("Admin is now enabled", ShadowToast.getTextOfLatestToast());
        receiver.onReceive(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED));
        assertEquals("Device Admin Disabled", ShadowToast.getTextOfLatestToast());
        assertEquals("Requesting to disable Device Admin", receiver.onDisableRequested(app, new Intent()).toString());
    }

    @Test
    public void sharesAndRatesTheApp() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings, R.id.rlShareApp);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // Sharing goes through a chooser wrapping an ACTION_SEND intent whose text ends with the
        // store path for this package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.Calculator.photovault"));

        click(settings, R.id.rlRateApp);
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The first, market-scheme intent is the one recorded for rating.
        assertEquals("market://details?id=com.Calculator.photovault", rate.getDataString());
    }

    @Test
    public void privacyPolicyPageLoads() throws Exception {
        PrivacyPolicyActivity privacy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        String url = shadowOf((WebView) privacy.findViewById(R.id.wbPrivacy)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        // Opening the asset shows the page really exists, since the WebView shadow only records
        // the URL.
        privacy.getAssets().open("privacy_policy.html").close();
    }

    @Test
    public void hintIconShowsHowTheVaultOpens() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings, R.id.ivHint);
        Intent open = shadowOf(settings).getNextStartedActivity();
        HintActivity hint = Robolectric.buildActivity(HintActivity.class, open).setup().get();
        // The hint layout's first child under the content root is taken as its text view.
        TextView text = (TextView) ((android.view.ViewGroup) hint.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("password"));
    }
}
