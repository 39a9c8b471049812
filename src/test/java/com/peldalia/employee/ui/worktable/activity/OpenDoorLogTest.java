/*
 * Drives the door-log screen under Robolectric through AppRule. start() logs in as an engineer,
 * opens the activity and waits for its four door rows. read() taps a row's read button and answers
 * any permission request, and dialogText() waits for the shown dialog. The harvest test then
 * checks the records posted to the server's openLogs list and the OpenDoorRecord table that holds
 * records between reads and uploads. The second test goes through the refusals and failures.
 */
package com.peldalia.employee.ui.worktable.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.db.DBManager;
import com.peldalia.employee.db.OpenDoorRecordDao;
import com.peldalia.employee.ui.worktable.model.OpenDoorRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Door-log harvest (J49): a door's open records read over Bluetooth (the door SDK stand-in), kept, uploaded. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorLogTest {
    /**
     * The permissions read() answers when the screen asks for them: the same three, in the same
     * order, that OpenDoorTest sees the Bluetooth tab request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Rule
    public final AppRule app = new AppRule();
    /**
     * The activity opened by start(); the taps and read() look up their views in it.
     */
    private Activity screen;

    @Test
    public void harvestsADoorsRecordsKeepsThemAndUploadsThemLater() {
        start();
        assertEquals("开门记录采集", text(screen, R.id.tv_toolbar_title));
        read("2栋单元门", true); // stubs/doors.json: AC20240101 keeps two records
        assertEquals("获取成功", dialogText(R.id.tv_dialog_title));
        tap(screen, "稍后再说");

        tap(screen, R.id.tv_sure); // the kept records go up later
        await(() -> app.server.state("openLogs").size() == 2); // sent, the answer not yet handled
        OpenDoorRecordDao kept = DBManager.getInstance().getDaoSession().getOpenDoorRecordDao();
        // Inserted after the first upload was sent and before its answer was handled. The later
        // check expects this card to be the third record the server gets, which holds only if the
        // handled answer removes just the records it uploaded.
        kept.insert(new OpenDoorRecord("2024-05-07 09:00:00", "0", null, null, "0", "1", "10010003", "AC20240102", "1"));
        await(() -> "上传成功".equals(toast()));
        List<String> cards = new ArrayList<>();
        for (JsonElement e : app.server.state("openLogs")) {
            JsonObject record = e.getAsJsonObject();
            assertEquals("AC20240101", record.get("devSn").getAsString());
            assertEquals("1", record.get("firmId").getAsString());
            cards.add(record.get("cardno").getAsString());
        }
        // containsAll rather than list equality, so the order in which the two kept records are
        // sent does not matter; the message shows the cards that did arrive.
        assertTrue(cards.toString(), cards.containsAll(List.of("10010001", "10010002")));

        tap(screen, R.id.tv_sure); // uploaded records are gone, the one stored meanwhile goes up now
        await(() -> kept.count() == 0);
        // Index 2 is the third record the server holds; the first two are from the earlier upload.
        assertEquals("10010003", app.server.state("openLogs").get(2).getAsJsonObject().get("cardno").getAsString());
        // A third tap, with nothing kept any more, is expected to end in the failure toast, as the
        // empty harvest does below.
        tap(screen, R.id.tv_sure);
        await(() -> "开门记录上传失败".equals(toast()));
    }

    @Test
    public void deniedPermissionsGpsOffEmptyHarvestAndDoorOutOfRange() {
        start();
        read("2栋单元门", false);
        assertEquals("需要蓝牙和定位权限才能使用该功能，是否前往设置开启？", dialogText(R.id.tv_dialog_content));
        tap(screen, "确定");
        app.top();
        // app.screens.outside collects the intents meant for other apps in the order they were
        // sent, so index 0 is this one and index 1 is the location-settings intent below.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.screens.outside.get(0).getAction());

        ShadowBuild.setManufacturer("OPPO"); // only there the location switch is checked
        shadowOf((LocationManager) app.app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        read("2栋单元门", true);
        assertEquals("请先打开手机定位（GPS）", dialogText(R.id.tv_dialog_content));
        tap(screen, "确定");
        app.top();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, app.screens.outside.get(1).getAction());
        // Set back so that the later reads skip the location check.
        ShadowBuild.setManufacturer("Google");

        read("地下车库入口", true); // in range, no records kept
        assertEquals("获取成功", dialogText(R.id.tv_dialog_title));
        tap(screen, "现在上传");
        await(() -> "开门记录上传失败".equals(toast()));
        // Nothing reached openLogs, so the failure toast comes without any record being sent.
        assertEquals(0, app.server.state("openLogs").size());

        read("1栋单元门", true); // a QR door: no Bluetooth door of that number in range
        await(() -> "读取开门记录失败".equals(toast()));
    }

    private void start() {
        app.loggedIn("engineer");
        screen = app.start(OpenDoorLogActivity.class);
        // Four children, with a tv_name in the first, means the adapter has bound its rows; read()
        // needs that view in every row.
        await(() -> ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildCount() == 4
                && ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.tv_name) != null);
    }

    /** A tap on the door's 读取记录, and the user's answer to the permission request if one opens. */
    private void read(String door, boolean grant) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every shown row whose name matches is tapped; a door that is not on screen gets no
            // tap, and the test then fails on its next check.
            if (door.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) tap(row.findViewById(R.id.tv_open));
        }
        app.top();
        // A request is answered only if one is pending; once the permissions are granted, no
        // request opens.
        if (app.screens.permissionRequest() != null) app.screens.permissions(grant, PERMISSIONS);
        // Lets the work started by the tap run before the caller checks what came of it.
        AppRule.idle();
    }

    private static String dialogText(int id) {
        // Waits for any dialog that is showing and reads the latest one, so each check reads the
        // dialog that the step just before it opened.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
