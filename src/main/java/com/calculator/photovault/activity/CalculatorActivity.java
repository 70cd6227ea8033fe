/*
 * Runs a keypad calculator whose result also works as an unlock code. Key presses become entries
 * in the parallel arrays tokenValues and tokenTypes. On equals, the result is evaluated with
 * BigDecimal and compared with a password read from shared preferences, and a match opens the next
 * screen. onClick maps each button to an input string for handleInput, which edits the tokens and
 * the display. On "=", onEquals has buildStack merge digit tokens into numbers in
 * opValues/opTypes, then evaluateBrackets and applyOperator reduce that list in place, and
 * findNumberForward picks the surviving number. resetState runs after every evaluation so the next
 * expression starts from empty arrays, while savedValues/savedTypes keep the result so a following
 * operator can continue from it.
 */
package com.calculator.photovault.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Calculator.photovault.R;
import com.calculator.photovault.config.FileHider;
import com.calculator.photovault.custom.CustomButton;
import com.calculator.photovault.custom.CustomEditText;
import com.calculator.photovault.custom.CustomTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Holds all calculator state in fields shared by the input handlers and the evaluator. The arrays
 * are created with 9999 slots, which bounds the tokens in one expression and the number of history
 * entries.
 */
public class CalculatorActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shows the expression as typed. It is changed only through setText and append, and onCreate
     * sets its click and touch listeners to null.
     */
    @BindView(R.id.edtCalculation)
    CustomEditText edtCalculation;

    @BindView(R.id.tvresult)
    CustomTextView tvresult;

    /**
     * Acts as the backspace key; onClick passes it to handleInput as "back".
     */
    @BindView(R.id.ivBackArrow)
    ImageView ivBackArrow;

    // Token type codes: N number, P point, S minus, A plus, M multiply, D divide, LB/RB brackets
    String[] savedValues;
    /**
     * savedValues and savedTypes hold the last result split one character per slot, so an operator
     * or point pressed after a result can load it back as tokens.
     */
    String[] savedTypes;
    /**
     * tokenValues and tokenTypes run in parallel: slot i holds the text and type code of the i-th
     * key press, and only slots below tokenCount are current.
     */
    String[] tokenValues;
    String[] tokenTypes;
    /**
     * Working list built by buildStack from the tokens, with digit runs merged into numbers.
     * Evaluation writes each result into its operator's slot and nulls the consumed operands, so
     * positions never shift and the find helpers skip the gaps.
     */
    String[] opTypes;
    String[] opValues;
    /**
     * One entry per evaluation, written at historyIndex - 1, as "expression = result" or an error
     * report.
     */
    String[] history;
    /**
     * Text of the evaluated expression, rebuilt by buildStack for the history entry.
     */
    String expression;
    /**
     * Text of the last result. It is compared with the stored password, and it is the operand
     * reloaded when the next key continues from a result.
     */
    String currentInput;
    String savedText;

    String saveFileName;
    int pendingIndex;
    /**
     * openBrackets and closeBrackets count "(" and ")" tokens. ")" is accepted only while
     * closeBrackets < openBrackets, and evaluateBrackets runs once per closing bracket.
     */
    int openBrackets;
    int closeBrackets;
    int spareCount;
    /**
     * Number of current tokens; also the index where the next token is written.
     */
    int tokenCount;
    int historyIndex;
    /**
     * Number of filled slots in opValues/opTypes after buildStack.
     */
    int resultCount;

    /**
     * True after a successful evaluation. Digit keys then start a new expression, while operator
     * keys continue from the result.
     */
    boolean showingResult;
    boolean adFlag;

    /**
     * Set after a calculation error, so the next key first clears the error text from the display.
     */
    boolean clearOnInput;


    RelativeLayout adsLayout;
    CharSequence tempText;
    String pendingText;
    InterstitialAd interstitialAd;
    private DecimalFormat decimalFormat;
    AdView adView;

    @BindView(R.id.button0)
    CustomButton button0;
    @BindView(R.id.button1)
    CustomButton button1;
    @BindView(R.id.button2)
    CustomButton button2;
    @BindView(R.id.button3)
    CustomButton button3;
    @BindView(R.id.button4)
    CustomButton button4;
    @BindView(R.id.button5)
    CustomButton button5;
    @BindView(R.id.button6)
    CustomButton button6;
    @BindView(R.id.button7)
    CustomButton button7;
    @BindView(R.id.button8)
    CustomButton button8;
    @BindView(R.id.button9)
    CustomButton button9;
    @BindView(R.id.button_right_bracket)
    CustomButton buttonRightBracket;
    @BindView(R.id.button_left_bracket)
    CustomButton buttonLeftBracket;
    @BindView(R.id.button_clear)
    CustomButton buttonClear;
    @BindView(R.id.button_plus)
    CustomButton buttonPlus;
    @BindView(R.id.button_minus)
    CustomButton buttonMinus;
    @BindView(R.id.button_multiply)
    CustomButton buttonMultiply;
    @BindView(R.id.button_divide)
    CustomButton buttonDivide;
    @BindView(R.id.button_equals)
    CustomButton buttonEquals;
    @BindView(R.id.button_point)
    CustomButton buttonPoint;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.linearLayout4)
    LinearLayout linearLayout4;
     @BindView(R.id.llMainButton)
    LinearLayout llMainButton;
    RelativeLayout parentLayout;


    /**
     * Returns the first index at or after index whose type is "N", skipping operators, brackets
     * and the null or "" slots left by evaluation. An "N" must exist in that range, as the loop
     * has no other stop.
     */
    private int findNumberForward(String[] array, int index) {
        boolean found = false;
        int value = 0;

        while (!found) {
            if (array[index] == "N") {
                found = true;
                value = index;
            }

            index++;
        }
        return value;
    }

    /**
     * Nulls every token slot and zeroes tokenCount. Bracket counters are reset by the "clear"
     * case, not here.
     */
    private void clearTokens() {
        for (int i = 0; i < tokenValues.length; i++)
            tokenValues[i] = null;

        for (int i = 0; i < tokenTypes.length; i++)
            tokenTypes[i] = null;

        tokenCount = 0;
    }

    /**
     * Copies one token into the next free op slot and advances resultCount.
     */
    private void pushToStack(int index) {
        opTypes[resultCount] = tokenTypes[index];
        opValues[resultCount] = tokenValues[index];
        resultCount++;
    }

    /**
     * Copies tokens start..end-1 into opValues/opTypes, joining consecutive number tokens into one
     * operand. For example, tokens 1 . 5 + 2 give operands "1.5", "+", "2". It also rewrites some
     * token types in place, so it must run once per evaluation on fresh tokens.
     */
    private void buildStack(int start, int end) {
        int index = start;
        resultCount = 0;

        while (index < end) {
            // A point becomes a number token so it merges with the digits around it.
            if (tokenTypes[index] == "P")
                tokenTypes[index] = "N";

            // Every token, including brackets and signs, is appended, so the history shows the
            // expression as typed.
            expression = expression + tokenValues[index];

            if (tokenTypes[index] == "N") {
                if (resultCount == 0)
                    pushToStack(index);
                else {
                    // The previous type is read after its own rewrite, so a preceding point or
                    // sign (already turned into "N") also counts as a number here.
                    boolean condition =
                            (tokenTypes[index] == "N") & (tokenTypes[index - 1] == "N");

                    if (condition) {
                        opValues[resultCount - 1] += tokenValues[index];
                    }
                    else
                        pushToStack(index);
                }
            } else {
                // A minus as the very first token is the sign of the first number: "-5" becomes
                // the single operand "-5".
                boolean negative =
                        (index == 0) & (tokenTypes[index] == "S");

                if (negative) {
                    opValues[resultCount] = tokenValues[index];
                    opTypes[resultCount] = "N";

                    tokenTypes[index] = "N";
                    resultCount++;
                } else {
                    // Brackets are kept as their own entries so evaluateBrackets can find the
                    // ranges they enclose.
                    boolean saveToken = (tokenTypes[index] == "RB") | (tokenTypes[index] == "LB");

                    if (saveToken)
                        pushToStack(index);
                    else {
                        // A minus between an operator or "(" and a number is treated as a sign
                        boolean number = (tokenTypes[index] == "S") & (tokenTypes[index + 1] == "N");

                        // Turning the minus into "N" makes the next digit merge into it through
                        // the check above, so "(-2" gives the operand "-2" and "3X-2" gives 3, X,
                        // -2.
                        if (number & (tokenTypes[index - 1] != "N") & (tokenTypes[index - 1] != "RB")) {
                            tokenTypes[index] = "N";
                            pushToStack(index);
                        } else
                            pushToStack(index);
                    }
                }
            }

            index++;
        }
    }

    /**
     * Applies one operator to every occurrence in the op slots start..end-1, left to right. Each
     * result replaces the operator slot and both operands become null. Example for 2+3X4 with
     * types N A N M N: "M" at 3 makes slot 3 "12" and nulls 2 and 4; "A" at 1 then finds 0 and 3
     * and makes slot 1 "14".
     */
    private void applyOperator(String operator, int start, int end) {

        for (int index = start; index < end; index++) {

            if (opTypes[index] == operator) {
                int previousIndex = findNumberBackward(opTypes, index);
                int nextIndex = findNumberForward(opTypes, index);
                BigDecimal firstOp = new BigDecimal(opValues[previousIndex]);
                BigDecimal secondOp = new BigDecimal(opValues[nextIndex]);
                BigDecimal result;

                // Division keeps 14 decimal places with half-up rounding, so 1/3 gives
                // 0.33333333333333. A zero divisor throws ArithmeticException, which handleInput
                // catches as a calculation error.
                if (operator == "D")
                    result = firstOp.divide(secondOp, 14, RoundingMode.HALF_UP);
                else if (operator == "M")
                    result = firstOp.multiply(secondOp);
                else if (operator == "A")
                    result = firstOp.add(secondOp);
                else if (operator == "S")
                    result = firstOp.subtract(secondOp);
                else
                    result = null;

                // Plain notation keeps the text free of exponents, so it can be trimmed, parsed
                // again as a later operand, and split into digit tokens by onEquals.
                String string = result.toPlainString();
                string = trimTrailingZeros(string);
                opTypes[index] = "N";
                opValues[index] = string;

                opValues[previousIndex] = null;

                opTypes[previousIndex] = null;

                opValues[nextIndex] = null;
                opTypes[nextIndex] = null;
            }
        }

    }

    /**
     * Mirror of findNumberForward: returns the nearest index at or below index whose type is "N".
     * An "N" must exist there, or the scan runs below index 0.
     */
    private int findNumberBackward(String[] array, int index) {

        boolean found = false;
        int value = 0;

        while (!found) {
            if (array[index] == "N") {
                found = true;
                value = index;
            }
            index--;
        }

        return value;
    }

    /**
     * Removes trailing zeros after a decimal point, and the point itself if nothing follows it.
     * "2.500" becomes "2.5", "4.000" becomes "4", and "100" (no point) is returned unchanged.
     */
    private String trimTrailingZeros(String string) {
        char[] charArray = string.toCharArray();
        int period = 0;
        boolean foundPeriod = false;

        // Keeps the position of the last '.' in the text.
        for (int i = 0; i < string.length(); i++) {
            if (charArray[i] == '.') {
                period = i;
                foundPeriod = true;
            }
        }

        int zeroCount = 0;

        if (foundPeriod) {
            int index = string.length() - 1;

            // The loop condition never fails; the scan stops at the first non-zero character, and
            // the point ensures one exists.
            while (string.length() >= 0)
                if (charArray[index] == '0') {
                    zeroCount++;
                    index--;
                } else
                    break;
        }

        // For "4.000": the length is 5, zeroCount is 3 and the period is at 1 = 5 - 1 - 3. The
        // point is then the last remaining character, so it is removed too.
        boolean removeLast = (period == string.length() - 1 - zeroCount) & (zeroCount != 0);

        if (removeLast)
            zeroCount++;

        return string.substring(0, string.length() - zeroCount);
    }

    /**
     * Evaluates the current tokens, or repeats the last result, updating the display, history and
     * password check. Each path ends in resetState, so tokens never survive an evaluation; only
     * currentInput and the saved result tokens carry over.
     */
    private void onEquals() {

        // Pressing "=" again on a shown result just redisplays it, checks it against the password
        // once more and records "x = x".
        if (showingResult) {
            edtCalculation.setText("");
            edtCalculation.append(currentInput);
            tvresult.setText("");
            tvresult.setText(currentInput);

            SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
            String password = preferences.getString("password", "1234");

            if (currentInput.equals(password)) {
                openNextScreen();
            }
            history[historyIndex - 1] = currentInput + " = " + currentInput;
        } else if ((tokenCount == 1) & (tokenTypes[tokenCount - 1] == "S")) {
            // A lone minus has no operand, so the display is cleared instead of evaluating.
            edtCalculation.setText("");
        } else {
            // Incremented before evaluation so an exception thrown by buildStack or later still
            // writes its error entry into this evaluation's history slot.
            historyIndex++;
            buildStack(0, tokenCount);
            boolean emptyBrackets = true;

            // Drops trailing entries that cannot end an expression, such as operators or an open
            // bracket, trimming one character from the expression for each. "3+" is evaluated as
            // "3".
            while (emptyBrackets) {
                if (resultCount == 0) {
                    emptyBrackets = false;
                } else if ((opTypes[resultCount - 1] == "N") | (opTypes[resultCount - 1] == "RB")) {
                    emptyBrackets = false;
                } else {
                    opValues[resultCount - 1] = null;
                    opTypes[resultCount - 1] = null;
                    expression = (String) expression.subSequence(0, expression.length() - 1);
                    resultCount--;
                }
            }

            // Nothing was left to evaluate, for example only "(" was typed, so the display is
            // cleared and the history slot is given back.
            if (resultCount == 0) {
                edtCalculation.setText("");
                tvresult.setText("");

                historyIndex--;
            } else {
                // Bracketed ranges are reduced first, then the whole list in the fixed order
                // divide, multiply, subtract, add. After this, one "N" slot remains.
                evaluateBrackets();
                applyOperator("D", 0, resultCount);
                applyOperator("M", 0, resultCount);
                applyOperator("S", 0, resultCount);
                applyOperator("A", 0, resultCount);

                // The surviving number is the first "N" slot left in the list.
                int lastIndex = findNumberForward(opTypes, 0);
                currentInput = opValues[lastIndex];
                currentInput = trimTrailingZeros(currentInput);

                tvresult.setText("");
                tvresult.setText(currentInput);

                // The password defaults to "1234" when none is stored under the "password" key.
                SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                String password = preferences.getString("password", "1234");
                if (currentInput.equals(password)) {
                    openNextScreen();
                }

                history[historyIndex - 1] = expression + " = " + currentInput;
                showingResult = true;

                // Splits the result into one token per character (digits, '.', '-'). This lets
                // "+", "-", "/", "X" or "." load the result back as tokens after resetState has
                // cleared them.
                char[] charArray = currentInput.toCharArray();

                savedValues = new String[9999];

                savedTypes = new String[9999];

                for (int i = 0; i < currentInput.length(); i++) {
                    if (charArray[i] == '.') {
                        savedTypes[i] = "P";
                        savedValues[i] = ".";
                    } else if (charArray[i] == '1') {
                        savedTypes[i] = "N";
                        savedValues[i] = "1";
                    } else if (charArray[i] == '2') {
                        savedTypes[i] = "N";
                        savedValues[i] = "2";
                    } else if (charArray[i] == '3') {
                        savedTypes[i] = "N";
                        savedValues[i] = "3";
                    } else if (charArray[i] == '4') {
                        savedTypes[i] = "N";
                        savedValues[i] = "4";
                    } else if (charArray[i] == '5') {
                        savedTypes[i] = "N";
                        savedValues[i] = "5";
                    } else if (charArray[i] == '6') {
                        savedTypes[i] = "N";
                        savedValues[i] = "6";
                    } else if (charArray[i] == '7') {
                        savedTypes[i] = "N";
                        savedValues[i] = "7";
                    } else if (charArray[i] == '8') {
                        savedTypes[i] = "N";
                        savedValues[i] = "8";
                    } else if (charArray[i] == '9') {
                        savedTypes[i] = "N";
                        savedValues[i] = "9";
                    } else if (charArray[i] == '0') {
                        savedTypes[i] = "N";
                        savedValues[i] = "0";
                    } else if (charArray[i] == '-') {
                        savedTypes[i] = "S";
                        savedValues[i] = "-";
                    }
                }
            }
        }

        // Clears the tokens for every branch above; showingResult and currentInput are left as
        // set.
        resetState();
    }

    /**
     * Opens the pattern lock screen when the "ispattern" preference is true, otherwise the file
     * list. In either case it then shows the interstitial if one has finished loading.
     */
    private void openNextScreen() {
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        boolean isPattern = preferences.getBoolean("ispattern", false);
        if (isPattern) {
            startActivity(new Intent(this, PatternScreenLockActivity.class));
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } else {
            startActivity(new Intent(this, ListOfFileActivity.class));
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Reduces bracket pairs, one per closing bracket, starting from the last-opened "(". Its first
     * following ")" is then its match. Example (2+3)X4: "(" at 0 and ")" at 4 enclose 2+3, which
     * becomes 5 at slot 2. Both bracket slots are then blanked, and the top-level pass computes
     * 5X4 = 20.
     */
    private void evaluateBrackets() {
        for (int i = closeBrackets; i != 0; i--) {
            int leftBracket = 0;
            boolean findOpen = false;
            boolean findClosed = false;
            int index = 0;
            int openCount = 0;

            // Counts "(" entries from the left until the i-th one; blanked pairs no longer count
            // as "(".
            while (!findOpen) {
                if (opTypes[index] == "LB")
                    openCount++;

                if (openCount == i) {
                    findOpen = true;
                    leftBracket = index;
                } else
                    index++;

            }

            int rightBracket = 0;

            // Scans on from that "(" to the first ")" still present.
            while (!findClosed) {
                if (opTypes[index] == "RB") {
                    findClosed = true;
                    rightBracket = index;
                    index = 0;
                } else
                    index++;

            }

            // Operators are applied only between the two brackets, in the same order as the
            // top-level pass.
            applyOperator("D", leftBracket, rightBracket);
            applyOperator("M", leftBracket, rightBracket);
            applyOperator("S", leftBracket, rightBracket);
            applyOperator("A", leftBracket, rightBracket);

            // Blanking with "" removes the pair from later bracket searches, and the number
            // finders skip it like the null slots.
            opTypes[rightBracket] = "";
            opValues[rightBracket] = "";

            opTypes[leftBracket] = "";
            opValues[leftBracket] = "";

        }
    }

    /**
     * Replaces the token and op arrays with empty ones and zeroes the token and bracket counts.
     * The saved result tokens, history, currentInput and showingResult are left untouched.
     */
    private void resetState() {
        expression = "";
        tokenValues = new String[9999];
        tokenTypes = new String[9999];
        opValues = new String[9999];
        opTypes = new String[9999];
        tokenCount = 0;
        closeBrackets = 0;
        openBrackets = 0;
    }

    /**
     * Requests an interstitial, marking any emulator as a test device.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // All emulators
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows a welcome message with the default password. It is not dismissed by outside touches,
     * and its button calls FileHider.setupScreen.
     */
    private void showWelcomeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Welcome to Calculator vault");
        builder.setMessage("Your Default Password is 1234 \n Enter 1234 and press '=' To display hide screen");
        builder.setPositiveButton("Ok,Got it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FileHider.setupScreen(CalculatorActivity.this);

            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Applies one key to the token arrays and the display. Each key checks the last token type, so
     * only well-formed sequences are accepted and a rejected key changes nothing.
     */
    public void handleInput(String input) {
        // After an error, the first key wipes the error text before being handled normally.
        if (clearOnInput) {
            edtCalculation.setText("");
            clearOnInput = false;
        }
        switch (input) {
            case "=":
                // values and order collect the raw tokens only for the error entry below.
                String order = "";
                String values = "";

                try {
                    for (int i = 0; i != tokenCount; i++) {
                        values = values + tokenValues[i];
                        order = order + tokenTypes[i];
                    }

                    // Evaluates when there are tokens and no result is shown, or when a result is
                    // shown (to repeat it). An empty expression is ignored.
                    boolean allowMore = !showingResult;
                    boolean cond = allowMore & (tokenCount != 0);

                    if (cond)
                        onEquals();
                    else if (showingResult)
                        onEquals();

                } catch (Exception e) {
                    // Any exception during evaluation is reported in history and on the display.
                    // State is reset so the next key starts a new expression.
                    history[historyIndex - 1] = "#0001 CALCULATION ERROR" + "\n" + "VALUES: " + values + "\n" + "ORDER: " + order;
                    edtCalculation.setText("");
                    edtCalculation.append("#0001 CALCULATION ERROR");
                    resetState();
                    showingResult = false;
                    currentInput = "";
                    clearOnInput = true;
                }

                break;
            case "+":

                // Continuing from a result: its saved per-character tokens are reloaded as the
                // left operand. Only currentInput.length() slots are read. Example: result "12.5"
                // reloads N N P N with tokenCount 4.
                if (showingResult) {
                    showingResult = false;
                    edtCalculation.setText(currentInput);
                    tvresult.setText("");
                    for (int index = 0; index < currentInput.length(); index++) {
                        tokenTypes[index] = savedTypes[index];
                        tokenValues[index] = savedValues[index];
                        tokenCount++;
                    }
                }

                // "+" is accepted only after a number or ")".
                if (tokenCount != 0) {
                    boolean conditional = (tokenTypes[tokenCount - 1] == "N") | (tokenTypes[tokenCount - 1] == "RB");

                    if (conditional) {
                        edtCalculation.append("+");
                        tokenValues[tokenCount] = "+";
                        tokenTypes[tokenCount] = "A";
                        tokenCount++;
                    }
                }

                break;
            case "-":

                if (showingResult) {
                    showingResult = false;
                    edtCalculation.setText(currentInput);
                    tvresult.setText("");
                    for (int index = 0; index < currentInput.length(); index++) {
                        tokenTypes[index] = savedTypes[index];
                        tokenValues[index] = savedValues[index];
                        tokenCount++;
                    }
                }
                // A minus is refused after another minus or a point. It is accepted after
                // operators and "(", where buildStack treats it as a sign.
                if (tokenCount != 0) {
                    boolean conditional = (tokenTypes[tokenCount - 1] == "S") | (tokenTypes[tokenCount - 1] == "P");


                    if (!conditional) {
                        edtCalculation.append("-");
                        tokenValues[tokenCount] = "-";
                        tokenTypes[tokenCount] = "S";
                        tokenCount++;
                    }
                } else {
                    // A minus on an empty expression begins a negative number.
                    edtCalculation.append("-");
                    tokenValues[tokenCount] = "-";
                    tokenTypes[tokenCount] = "S";
                    tokenCount++;
                }

                break;
            // Resets the display, result state, bracket counts and tokens; history is kept.
            case "clear":
                edtCalculation.setText("");
                tvresult.setText("");
                currentInput = "";
                showingResult = false;
                openBrackets = 0;
                closeBrackets = 0;
                clearTokens();

                break;
            case "(":
                // "(" is refused directly after a number or while a result is shown with tokens
                // present. After ")" it is accepted.
                if (tokenCount > 0) {
                    boolean conditional = (tokenTypes[tokenCount - 1] == "N");
                    boolean again = !showingResult & !conditional;

                    if (again) {
                        edtCalculation.append("(");
                        tokenValues[tokenCount] = "(";
                        tokenTypes[tokenCount] = "LB";
                        tokenCount++;
                        openBrackets++;
                    }
                } else {
                    // After a result, tokenCount is 0 because resetState ran, so "(" starts a new
                    // expression on a cleared display.
                    if (showingResult) {
                        edtCalculation.setText("");
                        edtCalculation.append("(");
                        tokenValues[tokenCount] = "(";
                        tokenTypes[tokenCount] = "LB";
                        tokenCount++;
                        openBrackets++;
                        showingResult = false;
                    } else {
                        edtCalculation.append("(");
                        tokenValues[tokenCount] = "(";
                        tokenTypes[tokenCount] = "LB";
                        tokenCount++;
                        openBrackets++;
                    }
                }

                break;
            case ")":

                // ")" needs a number or ")" before it and an unmatched "(" to close.
                if (tokenCount > 0) {
                    boolean conditional = (tokenTypes[tokenCount - 1] == "N") | (tokenTypes[tokenCount - 1] == "RB");
                    boolean again = (!showingResult) & (conditional) & (closeBrackets < openBrackets);

                    if (again) {
                        edtCalculation.append(")");
                        tokenValues[tokenCount] = ")";
                        tokenTypes[tokenCount] = "RB";
                        tokenCount++;
                        closeBrackets++;
                    }
                }

                break;
            case "/":

                // Same reload of the result as for "+"; "/" is then accepted only after a number
                // or ")".
                if (showingResult) {
                    showingResult = false;
                    edtCalculation.setText(currentInput);
                    tvresult.setText("");
                    for (int index = 0; index < currentInput.length(); index++) {
                        tokenTypes[index] = savedTypes[index];
                        tokenValues[index] = savedValues[index];
                        tokenCount++;
                    }
                }

                if (tokenCount != 0) {
                    boolean conditional = (tokenTypes[tokenCount - 1] == "N") | (tokenTypes[tokenCount - 1] == "RB");

                    if (conditional) {
                        edtCalculation.append("/");
                        tokenValues[tokenCount] = "/";
                        tokenTypes[tokenCount] = "D";
                        tokenCount++;
                    }
                }

                break;
            case "X":

                // Same reload of the result as for "+"; "X" is then accepted only after a number
                // or ")".
                if (showingResult) {
                    showingResult = false;
                    edtCalculation.setText(currentInput);
                    tvresult.setText("");
                    for (int index = 0; index < currentInput.length(); index++) {
                        tokenTypes[index] = savedTypes[index];
                        tokenValues[index] = savedValues[index];
                        tokenCount++;
                    }
                }

                if (tokenCount != 0) {
                    boolean conditional = (tokenTypes[tokenCount - 1] == "N") | (tokenTypes[tokenCount - 1] == "RB");

                    if (conditional) {
                        edtCalculation.append("X");
                        tokenValues[tokenCount] = "X";
                        tokenTypes[tokenCount] = "M";
                        tokenCount++;
                    }
                }

                break;
            case ".":

                // After a result, the tokens are empty, so the backward scan finds no point and
                // the result is reloaded. A second point check then follows.
                if (showingResult) {
                    edtCalculation.setText(currentInput);
                    tvresult.setText("");
                    int index = tokenCount - 1;
                    boolean search = true;
                    boolean searchPermitted = true;

                    while (((index != -1) & (searchPermitted))) {
                        if (tokenTypes[index] == "P") {
                            searchPermitted = false;
                            search = false;
                        } else if (tokenTypes[index] == "N")
                            searchPermitted = true;
                        else
                            searchPermitted = false;

                        index--;
                    }

                    if (search) {
                        showingResult = false;
                        for (int i = 0; i < currentInput.length(); i++) {
                            tokenTypes[i] = savedTypes[i];
                            tokenValues[i] = savedValues[i];
                            tokenCount++;
                        }
                    }
                }

                if (tokenCount != 0) {

                    // A point needs a digit before it, and the scan walks back over the current
                    // run of number tokens. If that run already has a point, as in a reloaded
                    // result "2.5", nothing is added; "7" becomes "7.".
                    boolean valid = tokenTypes[tokenCount - 1] == "N";

                    if (valid) {
                        int index = tokenCount - 1;
                        boolean search = true;
                        boolean searchPermitted = true;

                        while (((index != -1) & (searchPermitted))) {
                            if (tokenTypes[index] == "P") {
                                searchPermitted = false;
                                search = false;
                            } else if (tokenTypes[index] == "N") {
                                searchPermitted = true;
                            } else
                                searchPermitted = false;

                            index--;
                        }

                        if (search) {
                            edtCalculation.append(".");
                            tokenValues[tokenCount] = ".";
                            tokenTypes[tokenCount] = "P";
                            tokenCount++;
                        }
                    }
                }

                break;
            case "back":
                // On a shown result, one character is cut from both the result text and the
                // display. Later reloads read only currentInput.length() saved slots, so the
                // shortened text reloads as a prefix.
                if (showingResult) {
                    edtCalculation.setText(currentInput);
                    tvresult.setText("");
                    if (edtCalculation.length() != 0) {
                        currentInput = currentInput.subSequence(0, currentInput.length() - 1).toString();
                        tempText = edtCalculation.getText().subSequence(0, edtCalculation.getText().length() - 1);
                        edtCalculation.setText("");
                        edtCalculation.append(tempText);
                        tempText = "";
                        tokenTypes[currentInput.length()] = null;
                        tokenValues[currentInput.length()] = null;
                    }
                } else {
                    // Removes the last character of the display and the last token.
                    if (tokenCount != 0) {
                        tempText = edtCalculation.getText().subSequence(0, edtCalculation.getText().length() - 1);
                        edtCalculation.setText("");
                        edtCalculation.append(tempText);
                        tempText = "";
                        // The removed token's entries stay in the arrays past tokenCount. They are
                        // read just below to adjust the bracket counts and overwritten by the next
                        // append.
                        tokenValues[tokenValues.length - 1] = null;
                        tokenTypes[tokenCount] = null;
                        tokenCount--;
                        if (tokenTypes[tokenCount] == "LB")
                            openBrackets--;

                        if (tokenTypes[tokenCount] == "RB")
                            closeBrackets--;
                    }
                }
                break;
            case "1":
                appendToken("1", showingResult, "N");
                break;
            case "2":
                appendToken("2", showingResult, "N");
                break;
            case "3":
                appendToken("3", showingResult, "N");
                break;
            case "4":
                appendToken("4", showingResult, "N");
                break;
            case "5":
                appendToken("5", showingResult, "N");
                break;
            case "6":
                appendToken("6", showingResult, "N");
                break;
            case "7":
                appendToken("7", showingResult, "N");
                break;
            case "8":
                appendToken("8", showingResult, "N");
                break;
            case "9":
                appendToken("9", showingResult, "N");
                break;
            case "0":
                appendToken("0", showingResult, "N");
                break;
        }

    }

    /**
     * Appends a digit token. After a result, the digit starts a new expression on a cleared
     * display. Otherwise it is refused right after ")", and every token it writes is typed "N".
     */
    public void appendToken(String input, boolean result, String type) {

        if (result) {
            edtCalculation.setText("");
            tvresult.setText("");
            edtCalculation.append(input);
            currentInput = "";
            tokenValues[tokenCount] = input;
            tokenTypes[tokenCount] = "N";
            tokenCount++;
            showingResult = false;
        } else if (tokenCount > 0) {
            boolean conditional = (tokenTypes[tokenCount - 1] == "RB");

            if (!conditional) {
                edtCalculation.append(input);
                tokenValues[tokenCount] = input;
                tokenTypes[tokenCount] = "N";
                tokenCount++;
            }
        } else {
            edtCalculation.append(input);
            tokenValues[tokenCount] = input;
            tokenTypes[tokenCount] = "N";
            tokenCount++;
        }

    }

    /**
     * Routes each bound button to handleInput. The multiply button sends "X" and the back arrow
     * sends "back".
     */
    @OnClick({R.id.button7,R.id.button8,R.id.button9,R.id.button4,R.id.button5,R.id.button6,R.id.button_divide
    ,R.id.button_minus,R.id.button1,R.id.button2,R.id.button3,R.id.button_multiply,R.id.button_plus,R.id.button_equals
    ,R.id.ivBackArrow,R.id.button_left_bracket,R.id.button0,R.id.button_right_bracket,R.id.button_point
    ,R.id.button_clear})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.button7:
                handleInput("7");
                break;
            case R.id.button8:
                handleInput("8");
                break;
            case R.id.button9:
                handleInput("9");
                break;
            case R.id.button4:
                handleInput("4");
                break;
            case R.id.button5:
                handleInput("5");
                break;
            case R.id.button6:
                handleInput("6");
                break;
            case R.id.button_divide:
                handleInput("/");
                break;
            case R.id.button_minus:
                handleInput("-");
                break;
            case R.id.button1:
                handleInput("1");
                break;
            case R.id.button2:
                handleInput("2");
                break;
            case R.id.button3:
                handleInput("3");
                break;
            case R.id.button_multiply:
                handleInput("X");
                break;
            case R.id.button_plus:
                handleInput("+");
                break;
            case R.id.button_equals:
                handleInput("=");
                break;
            case R.id.ivBackArrow:
                handleInput("back");

                break;
            case R.id.button_left_bracket:
                handleInput("(");

                break;
            case R.id.button0:
                handleInput("0");
                break;
            case R.id.button_right_bracket:
                handleInput(")");
                break;

            case R.id.button_point:
                handleInput(".");
                break;
            case R.id.button_clear:
                handleInput("clear");
                break;

        }
    }

    /**
     * Binds views, loads ads and initialises the calculator state before any key can be handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
       ButterKnife.bind(this);

        parentLayout = findViewById(R.id.parent);

        FileHider.setupScreen(this);
        FileHider.hideKeyboard(this, getCurrentFocus());

        // All token and result arrays get 9999 slots; the op arrays and history are created below.
        savedValues = new String[9999];
        savedTypes = new String[9999];
        tokenValues = new String[9999];
        tokenTypes = new String[9999];

        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // The welcome dialog shows unless the "isDialogOpen" preference is stored as false.
        boolean isDialogOpen = preferences.getBoolean("isDialogOpen", true);

        if (isDialogOpen) {
            showWelcomeDialog();
        }
        edtCalculation.setOnClickListener(null);
        edtCalculation.setOnTouchListener(null);

        // The interstitial loaded here is the one openNextScreen shows on a password match.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intestial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });
        loadAd();

        adView = findViewById(R.id.ad_view);
        adsLayout = findViewById(R.id.rlAds);
        // The banner's container is made visible only once an ad has loaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                adsLayout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        opTypes = new String[9999];
        opValues = new String[9999];
        history = new String[9999];
        expression = "";
        currentInput = "";
        savedText = "";
        pendingIndex = 0;
        openBrackets = 0;
        closeBrackets = 0;
        spareCount = 0;
        showingResult = false;
        adFlag = false;
        clearOnInput=false;
        saveFileName = "CalculatorSaveFile";
        tempText = "";
        pendingText = "";
        tokenCount = 0;
        historyIndex = 0;
        resultCount = 0;
        decimalFormat = new DecimalFormat("#.##########");


    }
}
