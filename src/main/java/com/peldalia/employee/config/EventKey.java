package com.peldalia.employee.config;

/**
 * LiveEventBus 事件 key
 */
public class EventKey {

    /**
     * 选择我的项目（ChooseMyProActivity type == 2）
     */
    public static final String CHOOSE_MY_PRO = "CHOOSE_MY_PRO";
}
