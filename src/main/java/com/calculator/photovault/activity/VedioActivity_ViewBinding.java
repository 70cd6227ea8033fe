/*
 * Connects VedioActivity's view fields and its click handler to the views under a given root. Each
 * view is found by id and cast, failing with a message that names the field if it is missing or of
 * the wrong type. Both floating buttons send taps to onViewClicked. unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.calculator.photovault.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Calculator.photovault.R;
import com.calculator.photovault.custom.CustomTextView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdView;

public class VedioActivity_ViewBinding<T extends VedioActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners set here.
     */
    private View captureButtonView;
    private View galleryButtonView;

    @UiThread
    public VedioActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View captureView = Utils.findRequiredView(source, R.id.fabCapture, "field 'fabCapture' and method 'onViewClicked'");
        target.fabCapture = Utils.castView(captureView, R.id.fabCapture, "field 'fabCapture'", FloatingActionButton.class);
        captureButtonView = captureView;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap starts only one capture.
        captureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View galleryView = Utils.findRequiredView(source, R.id.fabGallary, "field 'fabGallary' and method 'onViewClicked'");
        target.fabGallary = Utils.castView(galleryView, R.id.fabGallary, "field 'fabGallary'", FloatingActionButton.class);
        galleryButtonView = galleryView;
        galleryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These views have no handlers, so each is found and cast in one step.
        target.famhome = Utils.findRequiredViewAsType(source, R.id.famhome, "field 'famhome'", FloatingActionsMenu.class);
        target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rvVideoList, "field 'rvVideoList'", RecyclerView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", CustomTextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fabCapture = null;
        target.fabGallary = null;
        target.famhome = null;
        target.rvVideoList = null;
        target.tvMessage = null;
        target.adView = null;
        target.rlAds = null;

        // Removing the listeners stops the buttons from calling back into the activity after
        // unbind.
        captureButtonView.setOnClickListener(null);
        captureButtonView = null;
        galleryButtonView.setOnClickListener(null);
        galleryButtonView = null;

        this.target = null;
    }
}
