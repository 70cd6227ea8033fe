/*
 * Connects ChangePasswordActivity to its layout. It stores the three TextInputLayouts and the save
 * button in the activity and routes save clicks through a debouncing listener to onViewClicked().
 * unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;

public class ChangePasswordActivity_ViewBinding<T extends ChangePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind nulls target.btnSave before it removes the listener from this
   * same view.
   */
  private View btnSaveView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from source, so a layout without any of these
    // fields fails here instead of later in validateInput.
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edtOldPassword, "field 'edtOldPassword'", TextInputLayout.class);
    target.edtnewPassword = Utils.findRequiredViewAsType(source, R.id.edtnewPassword, "field 'edtnewPassword'", TextInputLayout.class);
    target.edtReEnterPassword = Utils.findRequiredViewAsType(source, R.id.edtReEnterPassword, "field 'edtReEnterPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The handler takes no arguments, so the listener discards the clicked view and calls
    // onViewClicked() directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtOldPassword = null;
    target.edtnewPassword = null;
    target.edtReEnterPassword = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
