/*
 * Connects ConfirmPatterActivity to its layout. It stores the lock view and both text views in the
 * activity and routes clicks on the two text views through debouncing listeners to onClick(View).
 * unbind nulls those fields and detaches the listeners, and it may run only once.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;
import com.amnix.materiallockview.MaterialLockView;
import com.calculator.photovault.custom.CustomTextView;

public class ConfirmPatterActivity_ViewBinding<T extends ConfirmPatterActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable text views are held here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View tvRetryView;

  private View tvConfirmView;

  @UiThread
  public ConfirmPatterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lock view gets no click listener here; its pattern listener is attached in the
    // activity's onCreate, after this binding has run.
    target.mlvconfirmPattern = Utils.findRequiredViewAsType(source, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'", MaterialLockView.class);
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", CustomTextView.class);
    tvRetryView = view;
    // Retry and confirm both forward the clicked view to one onClick, which switches on the view's
    // id to decide between clearing and confirming.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", CustomTextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlvconfirmPattern = null;
    target.tvRetry = null;
    target.tvConfirm = null;

    // Listeners are removed after the activity's fields are nulled, using the held references, so
    // the anonymous listeners that capture target no longer hold it.
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
