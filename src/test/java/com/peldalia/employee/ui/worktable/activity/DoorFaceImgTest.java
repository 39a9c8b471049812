/*
 * Fills the face-photo screen by choosing a building, a room and a resident in their chooser
 * screens, then picks a photo and submits. It then checks the upload and the screen's input
 * checks. choose taps a field, waits for the chooser's rows, taps one by its text, and requires
 * the face screen back on top as the only screen. The choices depend on each other: a room needs a
 * building, and a new building clears the room and the resident.
 */
package com.peldalia.employee.ui.worktable.activity;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.ui.room.activity.ChooseBuildingActivity;
import com.peldalia.employee.ui.room.activity.ChooseRoomActivity;
import com.peldalia.employee.ui.room.activity.ChooseUserActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A resident's face photo (J50): building, room, resident chosen, a photo taken from the picker, uploaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoorFaceImgTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void uploadsAPhotoForTheChosenResident() {
        app.loggedIn("service");
        Activity face = app.start(DoorFaceImgActivity.class);
        // The three choices go in this order, each after the one it depends on.
        choose(face, R.id.tv_building, ChooseBuildingActivity.class, "1栋");
        choose(face, R.id.tv_room, ChooseRoomActivity.class, "101");
        choose(face, R.id.tv_user_name, ChooseUserActivity.class, "刘芳");
        assertEquals("1栋", text(face, R.id.tv_building));
        assertEquals("101", text(face, R.id.tv_room));
        assertEquals("刘芳", text(face, R.id.tv_user_name));

        tap(face, R.id.tv_add_photo);
        // pickPhoto returns the screen in front once the photo is picked, which must be the face
        // screen.
        assertEquals(face, app.pickPhoto());
        tap(face, R.id.tv_sure);
        await(() -> "提交成功".equals(toast()));
        // Reads the room's records back through the API; the first one's image URLs must point at
        // an uploaded file.
        String url = RetrofitMannger.getInstance().getService().getCustAuthByRoomId("10010101").blockingFirst()
                .getData().get(0).getImgUrls();
        assertTrue(url, url.contains("/files/"));

        // Switching resident drops the photo, so submitting asks for a picture again.
        choose(face, R.id.tv_user_name, ChooseUserActivity.class, "刘强"); // the photo was of 刘芳
        tap(face, R.id.tv_sure);
        assertEquals("请选择图片", toast());
    }

    @Test
    public void needsAPhotoAndAResidentAndChoosesInOrder() {
        app.loggedIn("service");
        Activity face = app.start(DoorFaceImgActivity.class);
        tap(face, R.id.tv_room); // no building yet: nothing opens
        assertEquals(face, app.top());
        // Submitting checks the photo before the resident: with neither it asks for a picture, and
        // with a photo only it asks for a user.
        tap(face, R.id.tv_sure);
        assertEquals("请选择图片", toast());
        tap(face, R.id.tv_add_photo);
        app.pickPhoto();
        tap(face, R.id.tv_sure);
        assertEquals("请选择用户", toast());

        choose(face, R.id.tv_building, ChooseBuildingActivity.class, "1栋");
        choose(face, R.id.tv_room, ChooseRoomActivity.class, "102");
        choose(face, R.id.tv_user_name, ChooseUserActivity.class, "黄丽");
        choose(face, R.id.tv_building, ChooseBuildingActivity.class, "2栋"); // another building: room and resident go
        // Both fields are emptied, so submitting asks for a user again.
        assertEquals("", text(face, R.id.tv_room));
        assertEquals("", text(face, R.id.tv_user_name));
        tap(face, R.id.tv_sure);
        assertEquals("请选择用户", toast());
    }

    /** Opens the chooser, taps the row, and is back in front as the only screen (the chooser cleared off). */
    private void choose(Activity face, int field, Class<? extends Activity> chooser, String row) {
        tap(face, field);
        Activity list = app.next(chooser);
        // Polls until rows are loaded and a name view exists, so the tap by text finds the row.
        await(() -> AppRule.rows(list) > 0 && list.getWindow().getDecorView().findViewById(R.id.tv_name) != null);
        tap(list, row);
        assertEquals(face, app.top());
        // One screen left means the chooser has finished and is no longer on the stack.
        assertEquals(1, app.screens.size());
    }
}
