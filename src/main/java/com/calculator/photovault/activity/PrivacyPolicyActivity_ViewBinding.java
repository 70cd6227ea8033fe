/*
 * Looks up the WebView with id wbPrivacy in the given root view and stores it in
 * PrivacyPolicyActivity's field. unbind nulls that field and then the target, so a second call
 * throws.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;

public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a WebView.
    target.wbPrivacy = Utils.findRequiredViewAsType(source, R.id.wbPrivacy, "field 'wbPrivacy'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wbPrivacy = null;

    this.target = null;
  }
}
