/*
 * Binds the three views that PatternScreenLockActivity uses by looking each one up by id in the
 * given root view and writing it into the activity's fields. unbind clears those fields again.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;
import com.amnix.materiallockview.MaterialLockView;
import com.google.android.gms.ads.AdView;

public class PatternScreenLockActivity_ViewBinding<T extends PatternScreenLockActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PatternScreenLockActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // named class; the quoted text names the field in that error.
    target.mlvconfirmPattern = Utils.findRequiredViewAsType(source, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'", MaterialLockView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mlvconfirmPattern = null;
    target.adView = null;
    target.rlAds = null;

    this.target = null;
  }
}
