package com.peldalia.employee.ui.room.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.ui.worktable.activity.DoorFaceImgActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The building → room → resident choosers (J51), as the face-photo screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBuildingTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void listsBuildingsRoomsAndResidentsOfTheProjectAndFiltersByName() {
        app.loggedIn("service");
        Activity face = app.start(DoorFaceImgActivity.class);
        tap(face, R.id.tv_building);
        Activity buildings = app.next(ChooseBuildingActivity.class);
        await(() -> rows(buildings) == 2);
        assertEquals("阳光花园", text(buildings, R.id.tv_parent_name));
        type(buildings, R.id.edit_search, "2");
        AppRule.wait(Duration.ofMillis(500)); // typing pauses: the list is filtered
        assertEquals(1, rows(buildings));
        tap(buildings, "2栋");
        assertEquals(face, app.top());

        tap(face, R.id.tv_room);
        Activity rooms = app.next(ChooseRoomActivity.class);
        await(() -> rows(rooms) == 2);
        assertEquals("2栋", text(rooms, R.id.tv_parent_name));
        tap(rooms, "202");
        assertEquals(face, app.top());

        tap(face, R.id.tv_user_name);
        Activity users = app.next(ChooseUserActivity.class);
        await(() -> users.findViewById(R.id.tv_empty_des).isShown()); // nobody lives in 202
        assertEquals("暂无数据", text(users, R.id.tv_empty_des));
        assertEquals(face, app.back());
    }
}
