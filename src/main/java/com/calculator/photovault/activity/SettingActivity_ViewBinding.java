/*
 * Wires SettingActivity's views by id and connects four of them to its click handlers. Three rows
 * forward to onViewClicked(View), which switches on the clicked id, while the hint icon calls the
 * no-argument onViewClicked. The clicked views are kept in private fields so that unbind can
 * remove their listeners after clearing the activity's fields. unbind may run only once.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;
import com.google.android.gms.ads.AdView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the activity's fields so unbind can still reach the clicked views after
   * nulling those fields, and detach their listeners.
   */
  private View changePasswordClickView;

  private View patternViewClickView;

  private View uninstallProtectionClickView;

  private View hintClickView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split because the same view is needed both as a typed
    // field and as the click source; either call throws if the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.rlChangePassword, "field 'rlChangePassword' and method 'onViewClicked'");
    target.rlChangePassword = Utils.castView(view, R.id.rlChangePassword, "field 'rlChangePassword'", RelativeLayout.class);
    changePasswordClickView = view;
    // DebouncingOnClickListener drops clicks on bound views until a posted reset runs, so a quick
    // double tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swPattern = Utils.findRequiredViewAsType(source, R.id.swPattern, "field 'swPattern'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rlPatternView, "field 'rlPatternView' and method 'onViewClicked'");
    target.rlPatternView = Utils.castView(view, R.id.rlPatternView, "field 'rlPatternView'", RelativeLayout.class);
    patternViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // viewPattern is declared as a plain View, so no cast is needed.
    target.viewPattern = Utils.findRequiredView(source, R.id.viewPattern, "field 'viewPattern'");
    view = Utils.findRequiredView(source, R.id.rlUninstallProtection, "field 'rlUninstallProtection' and method 'onViewClicked'");
    target.rlUninstallProtection = Utils.castView(view, R.id.rlUninstallProtection, "field 'rlUninstallProtection'", RelativeLayout.class);
    uninstallProtectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivHint, "field 'ivHint' and method 'onViewClicked'");
    target.ivHint = Utils.castView(view, R.id.ivHint, "field 'ivHint'", ImageView.class);
    hintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The hint icon has its own handler, so it calls the no-argument overload rather than the
        // id switch.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlChangePassword = null;
    target.swPattern = null;
    target.rlPatternView = null;
    target.viewPattern = null;
    target.rlUninstallProtection = null;
    target.adView = null;
    target.rlAds = null;
    target.ivHint = null;

    // Removing the listeners drops their reference to target, so these views no longer keep the
    // activity reachable.
    changePasswordClickView.setOnClickListener(null);
    changePasswordClickView = null;
    patternViewClickView.setOnClickListener(null);
    patternViewClickView = null;
    uninstallProtectionClickView.setOnClickListener(null);
    uninstallProtectionClickView = null;
    hintClickView.setOnClickListener(null);
    hintClickView = null;

    this.target = null;
  }
}
