package com.peldalia.employee.base;

import android.os.Bundle;

/**
 * Des        : Activity回调接口
 */
public interface ActivityCallback {
    /**
     * 初始化布局
     *
     * @return 布局的资源ID
     */
    int getLayoutId();

    /**
     * 初始化view
     */
    void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    void initData(Bundle savedInstanceState);
}
