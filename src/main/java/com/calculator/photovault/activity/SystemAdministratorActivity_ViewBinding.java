/*
 * Binds the swAdministator switch of SystemAdministratorActivity by id from the given root view,
 * and throws if it is missing or not a Switch. unbind nulls that field and then the target, so
 * calling it twice throws.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;

public class SystemAdministratorActivity_ViewBinding<T extends SystemAdministratorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemAdministratorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swAdministator = Utils.findRequiredViewAsType(source, R.id.swAdministator, "field 'swAdministator'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swAdministator = null;

    this.target = null;
  }
}
