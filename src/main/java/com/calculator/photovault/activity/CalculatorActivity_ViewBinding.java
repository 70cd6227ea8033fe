/*
 * Connects CalculatorActivity to its inflated layout. For each id, the constructor looks up the
 * required view under source, casts it to the field's type and stores it in the activity. For
 * nineteen CustomButtons and the back-arrow image, it also installs a debouncing click listener
 * that forwards to the activity's single onClick(View). Those twenty clickable views are kept in
 * private fields as well, so unbind can still reach them after it has nulled the activity's
 * fields. Build it on the UI thread once the layout exists, and call unbind only once; a second
 * call throws.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;
import com.calculator.photovault.custom.CustomButton;
import com.calculator.photovault.custom.CustomEditText;
import com.calculator.photovault.custom.CustomTextView;

/**
 * T lets the same binding serve CalculatorActivity or any subclass, and the activity's fields must
 * be visible to this package because they are assigned directly.
 */
public class CalculatorActivity_ViewBinding<T extends CalculatorActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so a null here is how unbind detects
   * that the bindings were already released.
   */
  protected T target;

  /**
   * Each of these private View fields holds the same object as the matching activity field. They
   * exist because unbind clears the activity's fields before it removes the listeners, and it
   * still needs a reference to each clickable view.
   */
  private View button1View;

  private View button2View;

  private View button3View;

  private View buttonPlusView;

  private View buttonEqualsView;

  private View button4View;

  private View button5View;

  private View button6View;

  private View buttonMinusView;

  private View ivBackArrowView;

  private View button7View;

  private View button8View;

  private View button9View;

  private View buttonDivideView;

  private View buttonClearView;

  private View buttonLeftBracketView;

  private View button0View;

  private View buttonRightBracketView;

  private View buttonMultiplyView;

  /**
   * Only views that get a click listener have a holder field here; the toolbar, edit text, result
   * text and the linear layouts have none, since there is nothing to detach from them.
   */
  private View buttonPointView;

  /**
   * Each find call throws when the id is absent under source, and each cast throws when the view
   * is of another type. The quoted description, such as "field 'button1' and method 'onClick'", is
   * the text used to name the failing binding.
   */
  @UiThread
  public CalculatorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every clickable view; its value is only meaningful between a find
    // call and the assignment to the holder field that follows it.
    View view;
    // The toolbar id is taken from com.google.android.gms.R, not from the app's own R like every
    // other id in this constructor, so the lookup succeeds only if that id is present in the
    // inflated layout.
    target.toolbar = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtCalculation = Utils.findRequiredViewAsType(source, R.id.edtCalculation, "field 'edtCalculation'", CustomEditText.class);
    target.tvresult = Utils.findRequiredViewAsType(source, R.id.tvresult, "field 'tvresult'", CustomTextView.class);
    // The lookup and the cast are split for clickable views so the same View object can be stored
    // in the activity, kept in a holder field and given a listener. Plain fields use the combined
    // findRequiredViewAsType instead.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClick'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", CustomButton.class);
    button1View = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables it
    // after the current one. The guard is shared by all such listeners, so two taps on different
    // keys in that window register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so the activity's one onClick must tell the keys
        // apart by the view's id; every listener below forwards the same way.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", CustomButton.class);
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClick'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", CustomButton.class);
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_plus, "field 'buttonPlus' and method 'onClick'");
    target.buttonPlus = Utils.castView(view, R.id.button_plus, "field 'buttonPlus'", CustomButton.class);
    buttonPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_equals, "field 'buttonEquals' and method 'onClick'");
    target.buttonEquals = Utils.castView(view, R.id.button_equals, "field 'buttonEquals'", CustomButton.class);
    buttonEqualsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout rows are only stored in the activity and get no listener, which is why unbind
    // just nulls them.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onClick'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", CustomButton.class);
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onClick'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", CustomButton.class);
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'onClick'");
    target.button6 = Utils.castView(view, R.id.button6, "field 'button6'", CustomButton.class);
    button6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_minus, "field 'buttonMinus' and method 'onClick'");
    target.buttonMinus = Utils.castView(view, R.id.button_minus, "field 'buttonMinus'", CustomButton.class);
    buttonMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back arrow is an ImageView, not a CustomButton, but it feeds the same onClick as the
    // keypad, so that handler must also cover this id.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageView.class);
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'onClick'");
    target.button7 = Utils.castView(view, R.id.button7, "field 'button7'", CustomButton.class);
    button7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button8, "field 'button8' and method 'onClick'");
    target.button8 = Utils.castView(view, R.id.button8, "field 'button8'", CustomButton.class);
    button8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button9, "field 'button9' and method 'onClick'");
    target.button9 = Utils.castView(view, R.id.button9, "field 'button9'", CustomButton.class);
    button9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_divide, "field 'buttonDivide' and method 'onClick'");
    target.buttonDivide = Utils.castView(view, R.id.button_divide, "field 'buttonDivide'", CustomButton.class);
    buttonDivideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_clear, "field 'buttonClear' and method 'onClick'");
    target.buttonClear = Utils.castView(view, R.id.button_clear, "field 'buttonClear'", CustomButton.class);
    buttonClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_left_bracket, "field 'buttonLeftBracket' and method 'onClick'");
    target.buttonLeftBracket = Utils.castView(view, R.id.button_left_bracket, "field 'buttonLeftBracket'", CustomButton.class);
    buttonLeftBracketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button0, "field 'button0' and method 'onClick'");
    target.button0 = Utils.castView(view, R.id.button0, "field 'button0'", CustomButton.class);
    button0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_right_bracket, "field 'buttonRightBracket' and method 'onClick'");
    target.buttonRightBracket = Utils.castView(view, R.id.button_right_bracket, "field 'buttonRightBracket'", CustomButton.class);
    buttonRightBracketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_multiply, "field 'buttonMultiply' and method 'onClick'");
    target.buttonMultiply = Utils.castView(view, R.id.button_multiply, "field 'buttonMultiply'", CustomButton.class);
    buttonMultiplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_point, "field 'buttonPoint' and method 'onClick'");
    target.buttonPoint = Utils.castView(view, R.id.button_point, "field 'buttonPoint'", CustomButton.class);
    buttonPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    // llMainButton is the last lookup; a missing id anywhere above throws before it, leaving the
    // later activity fields unassigned.
    target.llMainButton = Utils.findRequiredViewAsType(source, R.id.llMainButton, "field 'llMainButton'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor set up. It throws IllegalStateException if target is
   * already null, which happens after a first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields stops the activity from holding the layout's views after
    // it is unbound, so code that reads them later sees null.
    target.toolbar = null;
    target.edtCalculation = null;
    target.tvresult = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.buttonPlus = null;
    target.buttonEquals = null;
    target.linearLayout1 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.buttonMinus = null;
    target.ivBackArrow = null;
    target.linearLayout2 = null;
    target.button7 = null;
    target.button8 = null;
    target.button9 = null;
    target.buttonDivide = null;
    target.buttonClear = null;
    target.linearLayout3 = null;
    target.buttonLeftBracket = null;
    target.button0 = null;
    target.buttonRightBracket = null;
    target.buttonMultiply = null;
    target.buttonPoint = null;
    target.linearLayout4 = null;
    target.llMainButton = null;

    // Removing each listener drops the anonymous listener, which captures target, from the view.
    // Each holder is then nulled, so this binding keeps no views either.
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    buttonPlusView.setOnClickListener(null);
    buttonPlusView = null;
    buttonEqualsView.setOnClickListener(null);
    buttonEqualsView = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
    button6View.setOnClickListener(null);
    button6View = null;
    buttonMinusView.setOnClickListener(null);
    buttonMinusView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    button7View.setOnClickListener(null);
    button7View = null;
    button8View.setOnClickListener(null);
    button8View = null;
    button9View.setOnClickListener(null);
    button9View = null;
    buttonDivideView.setOnClickListener(null);
    buttonDivideView = null;
    buttonClearView.setOnClickListener(null);
    buttonClearView = null;
    buttonLeftBracketView.setOnClickListener(null);
    buttonLeftBracketView = null;
    button0View.setOnClickListener(null);
    button0View = null;
    buttonRightBracketView.setOnClickListener(null);
    buttonRightBracketView = null;
    buttonMultiplyView.setOnClickListener(null);
    buttonMultiplyView = null;
    buttonPointView.setOnClickListener(null);
    buttonPointView = null;

    // Cleared last, so the guard above rejects any later call to unbind.
    this.target = null;
  }
}
