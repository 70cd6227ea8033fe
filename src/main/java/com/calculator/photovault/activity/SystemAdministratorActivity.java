/*
 * Shows a switch that reflects whether MyDevicePolicyReceiver is an active device administrator,
 * and lets the user change that. Turning it on opens the system screen that asks the user to grant
 * admin rights, with an explanation string. Turning it off removes the admin directly. Because the
 * grant happens in another activity, onRestart rereads the real admin state and resets the switch.
 */
package com.calculator.photovault.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calculator.photovault.R;
import com.calculator.photovault.recever.MyDevicePolicyReceiver;

public class SystemAdministratorActivity extends AppCompatActivity {
    /**
     * Relies on devicePolicyManager and adminComponent, which onCreate sets; calling it earlier
     * would throw a NullPointerException.
     */
    private boolean isAdminActive() {
        return devicePolicyManager.isAdminActive(adminComponent);
    }


    @BindView(R.id.swAdministator)
    Switch swAdministator;
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;
    boolean initialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_administrator);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        }

        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, MyDevicePolicyReceiver.class);

        // Set before the listener is attached, so showing the current state does not start a
        // request or a removal.
        swAdministator.setChecked(isAdminActive());
        initialized = true;
        swAdministator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Request admin rights only if the switch is turned on and admin is not yet active;
                // remove them when it is turned off
                if (!isAdminActive() && isChecked) {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            getString(R.string.any_user_in_this_phone_will_not_be_allowed_to_uninstall_this_application_when_it_s_switch_on));
                    // The switch is already on when this starts; only onRestart later brings it
                    // back in line with the real admin state.
                    startActivityForResult(intent, 1);
                } else if (!isChecked) {
                    // Removal happens at once, with no confirmation screen.
                    devicePolicyManager.removeActiveAdmin(adminComponent);
                }

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // setChecked notifies the listener only when the state changes. Example: if the grant was
        // declined, admin is inactive and the switch flips from on to off, which also runs the
        // listener's removal branch.
        swAdministator.setChecked(isAdminActive());
    }
}
