/*
 * Gets Bluetooth ready before a door operation by requesting the Bluetooth and fine-location
 * permissions, then turning the adapter on if needed. The listener is called once Bluetooth is on.
 * A denial shows a dialog that can open the app's settings page. An unsupported device or a failed
 * switch-on ends in a toast, and in those cases the listener is never called.
 */
package com.peldalia.employee.ui.worktable.util;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.peldalia.employee.R;
import com.peldalia.employee.utils.JumpUtil;
import com.peldalia.employee.utils.ToastUtils;
import com.peldalia.employee.widget.dialog.CommomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 蓝牙检查：申请蓝牙、定位权限，打开蓝牙，可用后回调
 */
public class BlueUtil {

    public interface CheckBlueListener {
        void checkBlueFinish();
    }

    public void checkBlue(FragmentActivity activity, CheckBlueListener listener) {
        RxPermissions permissions = new RxPermissions(activity);
        // RxPermissions emits one combined result here, which is true only when all three
        // permissions are granted.
        permissions.request(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(hasPermission -> {
                    if (hasPermission) {
                        openBlue(activity, listener);
                    } else {
                        showPermissionDialog(activity);
                    }
                });
    }

    private void openBlue(FragmentActivity activity, CheckBlueListener listener) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            ToastUtils.showFailToast(activity.getString(R.string.blue_not_support));
            return;
        }
        if (adapter.isEnabled()) {
            listener.checkBlueFinish();
            return;
        }
        // enable() may only start switching on, so the state is checked again; if it is still off,
        // the outcome is awaited from the state-change broadcast.
        adapter.enable();
        if (adapter.isEnabled()) {
            listener.checkBlueFinish();
            return;
        }
        // 蓝牙正在打开，打开完成后再回调
        Context context = activity.getApplicationContext();
        // Registered on the application context so it can outlive the activity. It unregisters
        // itself on the first final state, on or off, and ignores the transitional states in
        // between.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    context.unregisterReceiver(this);
                    listener.checkBlueFinish();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    context.unregisterReceiver(this);
                    ToastUtils.showFailToast(activity.getString(R.string.blue_open_fail));
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    private void showPermissionDialog(FragmentActivity activity) {
        CommomDialog dialog = new CommomDialog(activity);
        dialog.setContent(activity.getString(R.string.acs_permission_1));
        dialog.setOnCloseListener(new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm opens the settings page; the permission check is not rerun here
                // afterwards.
                if (confirm) {
                    JumpUtil.gotoAppDetailSetting(dialog.getContext());
                }
            }
        });
        dialog.show();
    }
}
