/*
 * Binds MusicFilesActivity's fab, list, message and ad views from its layout by id. Clicks on the
 * fab are debounced and sent to onViewClicked, which opens the audio picker. The fab is the only
 * view with a listener, so it is the only reference kept for unbind to detach; unbind then clears
 * the fields and throws on a second call.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;
import com.calculator.photovault.custom.CustomTextView;
import com.google.android.gms.ads.AdView;

public class MusicFilesActivity_ViewBinding<T extends MusicFilesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set below.
   */
  private View fabView;

  @UiThread
  public MusicFilesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvMusicList = Utils.findRequiredViewAsType(source, R.id.rvMusicList, "field 'rvMusicList'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fab = null;
    target.rvMusicList = null;
    target.tvMessage = null;
    target.adView = null;
    target.rlAds = null;

    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
