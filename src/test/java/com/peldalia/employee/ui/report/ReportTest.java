/*
 * Drives the report screen as the service account: helpers open it, pick a room through the
 * building and room choosers, and pick a service type, each returning to the same ReportActivity
 * held in the report field. myOrders lists the account's created work orders through the app's
 * Retrofit service, so the tests can compare the backend's orders before and after a submit. The
 * three tests cover a full report, the checks for a missing type or text, and a project change
 * that clears the room.
 */
package com.peldalia.employee.ui.report;

import static com.peldalia.employee.AppRule.await;
import static com.peldalia.employee.AppRule.rows;
import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static com.peldalia.employee.AppRule.toast;
import static com.peldalia.employee.AppRule.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.R;
import com.peldalia.employee.api.RetrofitMannger;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.model.request.WorkRecordRequestModel;
import com.peldalia.employee.ui.report.activity.ReportActivity;
import com.peldalia.employee.ui.room.activity.ChooseBuildingActivity;
import com.peldalia.employee.ui.room.activity.ChooseMyProActivity;
import com.peldalia.employee.ui.room.activity.ChooseRoomActivity;
import com.peldalia.employee.ui.work.activity.ServiceTypeListActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A report from the workbench: project (and room), service type, text and photos, sent as a new work order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
    @Rule
    public final AppRule app = new AppRule();

    /**
     * Set by open; every helper after it reads it.
     */
    private ReportActivity report;

    private void open() {
        app.loggedIn("service");
        report = app.start(ReportActivity.class);
        // The screen starts with the account's first project already filled in.
        assertEquals("阳光花园", text(report, R.id.tv_pro));
    }

    /** A chooser's row, once its list has loaded this many rows. */
    private Activity choose(Class<? extends Activity> chooser, int count, String row) {
        Activity a = app.next(chooser);
        // Waiting for the exact row count keeps the tap from landing before the chooser's list has
        // loaded.
        await(() -> rows(a) == count);
        tap(a, row);
        return a;
    }

    private void chooseRoom101() {
        tap(report, R.id.ly_room);
        choose(ChooseBuildingActivity.class, 2, "1栋");
        choose(ChooseRoomActivity.class, 2, "101");
        // Equality with report shows that closing the room chooser returned to the screen open
        // started, not to a new instance.
        assertEquals(report, app.next(ReportActivity.class)); // back on the same screen, choosers closed
        assertEquals("101", text(report, R.id.tv_room));
    }

    private void chooseServiceType() {
        tap(report, R.id.ly_service_type);
        // The service-type list needs a confirming tap on tv_sure after the row, unlike the room
        // choosers, which return on the row tap.
        tap(choose(ServiceTypeListActivity.class, 6, "水电维修"), R.id.tv_sure);
        app.next(ReportActivity.class);
        assertEquals("水电维修", text(report, R.id.tv_service_type));
    }

    /** The service account's created work orders, newest first, as the backend keeps them. */
    private static List<WorkModel> myOrders() {
        WorkRecordRequestModel query = new WorkRecordRequestModel();
        query.setPageIndex(1);
        // Page 1 with a size of 100 covers every order as long as the account has at most 100, so
        // size() works as a full count in the second test.
        query.setPageSize(100);
        return RetrofitMannger.getInstance().getService().getMyCreateWorkList(query).blockingFirst().getData().getList();
    }

    @Test
    public void reportWithRoomTypeAndPhotoBecomesAWorkOrder() {
        open();
        chooseRoom101();
        chooseServiceType();
        type(report, R.id.edit_msg, "厨房水管漏水");
        tap(report, "+");
        app.pickPhoto();
        tap(report, R.id.tv_sure);
        await(() -> "提交成功".equals(toast()));
        // The pause after the toast lets the screen close; top is then null because ReportActivity
        // was the only screen started.
        AppRule.wait(Duration.ofSeconds(2));
        assertNull(app.top()); // the screen closed

        // get(0) relies on newest-first order to pick the order just created.
        WorkModel order = myOrders().get(0);
        assertEquals("厨房水管漏水", order.getDescription());
        // The address joins the project name and the room with a single space.
        assertEquals("阳光花园 101", order.getAddr());
        assertEquals("水电维修", order.getBusinessName());
        assertEquals(1, order.getImgs().size());
    }

    @Test
    public void missingTypeOrTextIsToastedAndNothingSent() {
        open();
        // Counting before any tap lets the final check show that neither refused submit created an
        // order.
        int orders = myOrders().size();
        tap(report, R.id.tv_sure);
        // The type is checked before the text: with both missing, only the type message shows.
        assertEquals("请选择服务类型", toast());
        chooseServiceType();
        type(report, R.id.edit_msg, "  ");
        tap(report, R.id.tv_sure);
        assertEquals("请输入报事内容", toast());
        assertEquals(orders, myOrders().size());
    }

    @Test
    public void anotherProjectDropsTheChosenRoom() {
        open();
        chooseRoom101();
        tap(report, R.id.ly_pro);
        choose(ChooseMyProActivity.class, 2, "翠湖苑");
        assertEquals(report, app.next(ReportActivity.class));
        assertEquals("翠湖苑", text(report, R.id.tv_pro));
        // Choosing another project empties the room rather than keeping 101 from the earlier
        // project.
        assertEquals("", text(report, R.id.tv_room));
    }
}
