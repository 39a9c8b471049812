// Stand-in for SmartRefreshLayout 1.x: com.scwang.smartrefresh.layout.api.RefreshHeader (library not served).
// Written from the app's callers: the type SmartRefreshLayout.setRefreshHeader accepts.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
