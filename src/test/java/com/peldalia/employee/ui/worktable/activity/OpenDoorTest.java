/*
 * Starts the main screen as an engineer, opens the work tab and taps its door tile, then checks
 * the door host it leads to. The host must show its toolbar title, both tab titles and the two QR
 * door rows, and switching to the Bluetooth tab must first request the three permissions.
 */
package com.peldalia.employee.ui.worktable.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The door host (J46): the workbench tile opens it with its QR and Bluetooth tabs. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void workTileOpensQrAndBluetoothTabs() {
        app.loggedIn("engineer");
        Activity main = app.start(MainActivity.class);
        tap(main, "工作");
        // More than five rows means the work grid has loaded, so the tap on 开门 can find the tile.
        await(() -> rows(main) > 5);
        tap(main, "开门");
        Activity host = app.next(OpenDoorTestActivity.class);

        assertEquals("开门", text(host, R.id.tv_toolbar_title));
        SlidingTabLayout tabs = host.findViewById(R.id.tablayout);
        assertEquals("二维码开门", tabs.getTitleView(0).getText().toString());
        assertEquals("蓝牙开门", tabs.getTitleView(1).getText().toString());
        await(() -> rows(host) == 2); // the QR doors of 阳光花园
        tap(host, "蓝牙开门"); // the Bluetooth tab starts with its check of the permissions
        app.top();
        // Array equality checks both which permissions are requested and their order.
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION}, app.screens.permissionRequest());
    }
}
