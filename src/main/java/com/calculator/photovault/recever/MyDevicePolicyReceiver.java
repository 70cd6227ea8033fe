/*
 * Device admin callbacks: the base receiver's onReceive dispatches each admin broadcast to the
 * overrides below, which show a short toast when admin rights are granted or removed.
 */
package com.calculator.photovault.recever;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Managing this receiver is an integral part in allowing the app to act as device administrator
 */

public class MyDevicePolicyReceiver extends DeviceAdminReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        Toast.makeText(context, "Admin is now enabled",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The returned text is shown to the user in the system's confirmation before admin rights
        // are removed.
        return "Requesting to disable Device Admin";
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Toast.makeText(context, "Device Admin Disabled",
                Toast.LENGTH_SHORT).show();
    }
}
