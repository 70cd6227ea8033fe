/*
 * Connects ListOfFileActivity's annotated fields to views in its layout and routes clicks to its
 * handlers. The constructor looks each view up by id, failing if it is missing or of the wrong
 * type, and stores it in the target's field. For the five clickable views it also keeps its own
 * reference and installs a debouncing click listener. unbind reverses this: it nulls the target's
 * fields, removes those listeners and drops the target, so a second call throws.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;
import com.calculator.photovault.custom.CustomTextView;
import com.google.android.gms.ads.AdView;

public class ListOfFileActivity_ViewBinding<T extends ListOfFileActivity> implements Unbinder {
  /**
   * Becomes null after unbind, and that null is the marker that the bindings were already cleared.
   */
  protected T target;

  /**
   * These view references exist only so unbind can detach the click listeners installed below.
   */
  private View imagesView;

  private View videoView;

  private View musicView;

  private View filesView;

  private View settingView;

  @UiThread
  public ListOfFileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is what appears in the exception if the id is absent from the layout
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tvImages, "field 'tvImages' and method 'onViewClicked'");
    target.tvImages = Utils.castView(view, R.id.tvImages, "field 'tvImages'", CustomTextView.class);
    imagesView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap opens one screen; the four category views all call the one-argument
    // onViewClicked, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVideo, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tvVideo, "field 'tvVideo'", CustomTextView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMusic, "field 'tvMusic' and method 'onViewClicked'");
    target.tvMusic = Utils.castView(view, R.id.tvMusic, "field 'tvMusic'", CustomTextView.class);
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFiles, "field 'tvFiles' and method 'onViewClicked'");
    target.tvFiles = Utils.castView(view, R.id.tvFiles, "field 'tvFiles'", CustomTextView.class);
    filesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    settingView = view;
    // The settings icon calls the no-argument overload rather than the id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // These three views need fields only and no listener, so no extra reference is kept for
    // unbind.
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    target.ivPrivacy = Utils.findRequiredViewAsType(source, R.id.ivPrivacy, "field 'ivPrivacy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvImages = null;
    target.tvVideo = null;
    target.tvMusic = null;
    target.tvFiles = null;
    target.ivSetting = null;
    target.adView = null;
    target.rlAds = null;
    target.ivPrivacy = null;

    // Removing the listeners drops the anonymous classes that refer to the activity through
    // target.
    imagesView.setOnClickListener(null);
    imagesView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    filesView.setOnClickListener(null);
    filesView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    this.target = null;
  }
}
