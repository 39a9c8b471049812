/*
 * Constants for the app's custom permission names, each formed as the package name followed by
 * ".permission." and a suffix. The two split literals are joined into single constant strings at
 * compile time.
 */
package com.peldalia.employee;

public final class Manifest {
  public static final class permission {
    /**
     * 用于进行推送消息的申请权限
     */
    public static final String PROCESS_PUSH_MSG = "com.peldalia.employee.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.peldalia.employee.permission.PUSH_PROVIDER";

    public static final String JPUSH_MESSAGE = "com.peldalia.employee.permission.JPUSH_MESSAGE";

    public static final String PUSH_WRITE_PROVIDER = "com.peldalia.employee" +
        ".permission.PUSH_WRITE_PROVIDER";

    public static final String MIPUSH_RECEIVE = "com.peldalia.employee.permission" +
        ".MIPUSH_RECEIVE";
  }
}
