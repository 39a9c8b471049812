/*
 * Tests the building, room and resident choosers as DoorFaceImgActivity opens them, and the
 * project chooser started with no city. Before any screen starts, the first test grows the
 * server's first project in place through project, adding 1000 buildings and 1000 rooms to its
 * second building. Each chooser therefore shows a first page of 1000 rows and a second page loaded
 * through SmartRefreshLayout. Each choice returns to the face-photo screen, which then opens the
 * next chooser for the chosen parent.
 */
package com.peldalia.employee.ui.room.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.server.BackendServer;
import com.peldalia.employee.ui.worktable.activity.DoorFaceImgActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The building → room → resident choosers (J51), as the face-photo screen opens them; the project chooser (J52). */
@RunWith(RobolectricTestRunner.class)
public class ChooseBuildingTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void listsBuildingsRoomsAndResidentsOfTheProjectAndFiltersByName() throws Exception {
        app.loggedIn("service");
        JsonObject sunny = project(); // 阳光花园 and its 2栋 grow past one page (1000 rows)
        JsonArray lots = sunny.getAsJsonArray("buildings").get(1).getAsJsonObject().getAsJsonArray("rooms");
        for (int i = 0; i < 1000; i++) {
            // The added buildings are all named 商铺 and the rooms 车位, names with no digits, so the
            // searches below match only the original entries.
            sunny.getAsJsonArray("buildings").add(JsonParser.parseString("{buildingId:'s" + i + "',buildingName:'商铺'}"));
            lots.add(JsonParser.parseString("{roomId:'p" + i + "',roomName:'车位'}"));
        }
        Activity face = app.start(DoorFaceImgActivity.class);
        tap(face, R.id.tv_building);
        Activity buildings = app.next(ChooseBuildingActivity.class);
        // 1000 rows is a full first page; the second page adds the two original buildings, giving
        // 1002.
        await(() -> rows(buildings) == 1000);
        ((SmartRefreshLayout) buildings.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rows(buildings) == 1002);
        assertEquals("阳光花园", text(buildings, R.id.tv_parent_name));
        type(buildings, R.id.edit_search, "2");
        AppRule.wait(Duration.ofMillis(500)); // typing pauses: the list is filtered, every page of it
        // Among the 1002 names only 2栋 contains the digit 2, and the count covers both loaded
        // pages.
        assertEquals(1, rows(buildings));
        type(buildings, R.id.edit_search, "");
        AppRule.wait(Duration.ofMillis(500));
        // Clearing the search brings back both pages, not just the first.
        assertEquals(1002, rows(buildings));
        tap(buildings, "2栋");
        // The chooser closes on the row tap, leaving the face-photo screen on top.
        assertEquals(face, app.top());

        tap(face, R.id.tv_room);
        Activity rooms = app.next(ChooseRoomActivity.class);
        await(() -> rows(rooms) == 1000);
        ((SmartRefreshLayout) rooms.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rows(rooms) == 1002);
        assertEquals("2栋", text(rooms, R.id.tv_parent_name));
        type(rooms, R.id.edit_search, "02");
        AppRule.wait(Duration.ofMillis(500));
        assertEquals(1, rows(rooms));
        tap(rooms, "202");
        assertEquals(face, app.top());

        tap(face, R.id.tv_user_name);
        Activity users = app.next(ChooseUserActivity.class);
        // An empty resident list shows the empty view instead of rows.
        await(() -> users.findViewById(R.id.tv_empty_des).isShown()); // nobody lives in 202
        assertEquals("暂无数据", text(users, R.id.tv_empty_des));
        assertEquals(face, app.back());
    }

    @Test
    public void projectChooserWithNoCityListsEveryProject() {
        app.loggedIn("service");
        Activity projects = app.start(ChooseProActivity.class); // no city: the header hides
        await(() -> rows(projects) == 2);
        // isShown is false once the header or any of its parents is hidden.
        assertFalse(projects.findViewById(R.id.ly_parent_name).isShown());
    }

    /** The backend stand-in's own project 阳光花园 (not a copy), which a test may grow. */
    private JsonObject project() throws ReflectiveOperationException {
        Field store = BackendServer.class.getDeclaredField("store");
        store.setAccessible(true);
        // projects is looked up on the declared type of store, so it must be declared on that
        // class itself and not on a subclass.
        Field projects = store.getType().getDeclaredField("projects");
        projects.setAccessible(true);
        return ((JsonArray) projects.get(store.get(app.server))).get(0).getAsJsonObject();
    }
}
