/*
 * Stand-in for the door-lock Bluetooth SDK (com.synotor.sdk, a device SDK that cannot be had):
 * the callback types of LibDevModel. Written from the app's callers (OpenDoorLogActivity, AcsUtil).
 */
package com.synotor.sdk;

import java.util.ArrayList;
import java.util.Map;

public class LibInterface {

    /**
     * 扫描结果：status 0 = 扫描完成，devices 为范围内的门（可能为空）
     */
    public interface ScanCallback {
        void onScanResult(int status, ArrayList<LibDevModel> devices);
    }

    /**
     * 开门结果：status 0 = 已开门
     */
    public interface OpenCallback {
        void onOpenResult(int status);
    }

    /**
     * 读取开门记录：records 的每一条含 cardno、date、result、type、userIdentity
     */
    public interface ReadOpenRecordCallback {
        void onProgress(int status, int current);

        void onResult(int status, int countCurrent, ArrayList<Map> records);
    }
}
