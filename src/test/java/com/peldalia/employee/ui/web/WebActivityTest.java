package com.peldalia.employee.ui.web;

import static com.peldalia.employee.AppRule.tap;
import static com.peldalia.employee.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.peldalia.employee.AppRule;
import com.peldalia.employee.MainActivity;
import com.peldalia.employee.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web tile of the Work tab: the page's URL with the user's encrypted name, as handed to the WebView (nothing loads). */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * The exact URL expected. Any change to the base address, the path or the name's encoding
     * fails the comparison.
     */
    private static final String CARDS = "http://203.0.113.10:8081/qiwei/#/loginThirdApp?userId=ZW5naW5lZXI"; // engineer

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void webTileOpensItsPageForTheUserWithThePagesTitle() {
        app.loggedIn("engineer");
        MainActivity main = app.start(MainActivity.class);
        tap(main, "工作");
        tap(main, "卡片查询");
        WebActivity web = app.next(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(CARDS, view.getUrl());

        // Nothing loads in the test, so no title arrives by itself; the chrome client is called
        // directly with one.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "卡片查询系统"); // no title given: the page's own
        assertEquals("卡片查询系统", text(web, R.id.tv_toolbar_title));
        app.back();
        app.next(MainActivity.class);
    }
}
