// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.header.FalsifyHeader (library not served).
// Written from the app's callers: a header that draws nothing; the pull still refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class FalsifyHeader extends View implements RefreshHeader {

    public FalsifyHeader(Context context) {
        super(context);
    }
}
