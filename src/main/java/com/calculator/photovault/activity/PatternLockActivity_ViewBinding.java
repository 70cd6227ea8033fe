/*
 * Fills PatternLockActivity's lock view and its two text buttons from the layout by id, failing if
 * any is missing. Clicks on Cancel and Apply go through debouncing listeners to the shared
 * onClick, which tells them apart by id. The two clickable views are kept so that unbind can
 * detach their listeners after nulling the target's fields.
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

public class PatternLockActivity_ViewBinding<T extends PatternLockActivity> implements Unbinder {
  protected T target;

  private View cancelView;

  private View applyView;

  @UiThread
  public PatternLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lock view needs only its field here; its pattern listener is set in the activity's
    // onCreate.
    target.mlvconfirmPattern = Utils.findRequiredViewAsType(source, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'", MaterialLockView.class);
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", CustomTextView.class);
    cancelView = view;
    // Both listeners call the same onClick, so the view passed in is what picks Cancel or Apply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", CustomTextView.class);
    applyView = view;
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
    // target is cleared at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlvconfirmPattern = null;
    target.tvCancle = null;
    target.tvApply = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    applyView.setOnClickListener(null);
    applyView = null;

    this.target = null;
  }
}
