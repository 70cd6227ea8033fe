/*
 * Robolectric tests that drive the calculator through its key buttons and check the result field,
 * the expression field, the welcome dialog and which screen the equals key opens for a typed code.
 * Each test gets a fresh activity from setUp.
 */
package com.calculator.photovault.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.Calculator.photovault.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    private CalculatorActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(CalculatorActivity.class);
    }

    /**
     * Maps each character to a key by its position in labels, so "X" is multiply, "C" clear and
     * "<" the back arrow; e.g. '+' is index 10 and clicks button_plus. Returns the result field's
     * text after all keys.
     */
    private String press(String keys) {
        String labels = "0123456789+-X/().=C<";
        int[] ids = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button_plus, R.id.button_minus,
                R.id.button_multiply, R.id.button_divide, R.id.button_left_bracket, R.id.button_right_bracket,
                R.id.button_point, R.id.button_equals, R.id.button_clear, R.id.ivBackArrow};
        for (char key : keys.toCharArray()) {
            // A character outside labels gives indexOf -1 and the array access throws; idling the
            // looper after each click lets posted work finish before the next key.
            activity.findViewById(ids[labels.indexOf(key)]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((TextView) activity.findViewById(R.id.tvresult)).getText().toString();
    }

    private String typed() {
        return ((TextView) activity.findViewById(R.id.edtCalculation)).getText().toString();
    }

    @Test
    public void evaluatesWithPrecedenceAndBrackets() {
        assertEquals("14", press("2+3X4="));
        assertEquals("20", press("C(2+3)X4="));
        assertEquals("3.5", press("C7/2="));
        // A leading minus is taken as a negative first operand.
        assertEquals("-2", press("C-5+3="));
        // Minus and plus are worked left to right: (5-3)+2 gives 4, not 5-(3+2)=0.
        assertEquals("4", press("C5-3+2="));
        assertEquals("0", press("C0/7="));
        assertEquals("4", press("C(2+3)-1="));
    }

    @Test
    public void divisionByZeroShowsError() {
        press("5/0=");
        assertEquals("#0001 CALCULATION ERROR", typed());
    }

    @Test
    public void backArrowDeletesLastInput() {
        press("12+3<4=");
        // Pressing no keys just reads the result: "<" removed the 3, so the sum was 12+4.
        assertEquals("16", press(""));
    }

    @Test
    public void equalsWithNothingTypedDoesNothing() {
        assertEquals("", press("="));
        assertEquals("", typed());
    }

    @Test
    public void welcomeDialogComesUntilTheVaultIsOpened() {
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertEquals("Welcome to Calculator vault", ((TextView) welcome.findViewById(
                android.support.v7.appcompat.R.id.alertTitle)).getText().toString());

        // Opening the vault once is what stops the welcome dialog on later starts; reset clears
        // the dialog record so the null check sees only the new calculator.
        Robolectric.setupActivity(ListOfFileActivity.class);
        ShadowDialog.reset();
        Robolectric.setupActivity(CalculatorActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordOpensTheVaultOrThePatternLock() {
        press("1235=");
        // A wrong code starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        press("C1234=");
        assertEquals(ListOfFileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Setting ispattern in the preferences file named after the app makes the same correct
        // code lead to the pattern lock instead of the vault.
        activity.getSharedPreferences(activity.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("ispattern", true).commit();
        press("C1234=");
        assertEquals(PatternScreenLockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
