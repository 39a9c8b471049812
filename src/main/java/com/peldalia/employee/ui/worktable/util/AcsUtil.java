/*
 * Wraps a Bluetooth door-access SDK behind one listener. createController builds the scan and open
 * callbacks, and scanAcs and openAcs start SDK calls with them. Results reach the listener at once
 * when the SDK refuses to start, or later through those callbacks. The scan flags and the serial
 * of the door being opened are kept in fields between each call and its asynchronous result. After
 * release, results that arrive later are dropped.
 */
package com.peldalia.employee.ui.worktable.util;

import android.content.Context;
import android.text.TextUtils;

import com.peldalia.employee.ui.worktable.model.AcsDevicesModel;
import com.synotor.sdk.LibDevModel;
import com.synotor.sdk.LibInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 蓝牙门禁工具：扫描附近的门禁、蓝牙开门（门禁 SDK 的封装）
 */
public class AcsUtil {

    /** 信号弱于此值（dBm）的门禁视为太远，开不了门 */
    private static final int WEAK_RSSI = -90;

    private AcsListener acsListener;
    private LibInterface.ScanCallback scanCallback;
    private LibInterface.OpenCallback openCallback;

    private boolean nearestOnly;
    private boolean skipWeak;
    /**
     * Holds the serial from the most recent openAcs call; the success callback reports whatever
     * value is here when it fires.
     */
    private String openDevSn;

    public interface AcsListener {
        /**
         * @param errCode 0 开门成功
         * @param logCode 开门成功时为门禁的 devSn，用于上传进出记录
         */
        void onOpenResult(int errCode, String errMsg, String logCode);

        /**
         * @param errCode  0 扫描完成
         * @param deviceSn 扫描到的门禁 devSn，多个以逗号分隔；没有时为空
         */
        void onScanResult(int errCode, String errMsg, String deviceSn);
    }

    /**
     * 创建 SDK 结果的回调，扫描和开门之前调用
     */
    public void createController() {
        scanCallback = new LibInterface.ScanCallback() {
            @Override
            public void onScanResult(int status, ArrayList<LibDevModel> devices) {
                if (acsListener == null) {
                    return;
                }
                if (status != 0) {
                    acsListener.onScanResult(status, "蓝牙扫描失败", null);
                    return;
                }
                // 信号强的在前
                Collections.sort(devices, new Comparator<LibDevModel>() {
                    @Override
                    public int compare(LibDevModel o1, LibDevModel o2) {
                        // Sorts by descending rssi: for -60 and -75, -75 - (-60) is -15, so -60
                        // comes first. The list the SDK passed in is reordered in place.
                        return o2.rssi - o1.rssi;
                    }
                });
                StringBuilder sns = new StringBuilder();
                for (LibDevModel device : devices) {
                    // The list is sorted first, so for -60, -70 and -95 with only skipWeak, two
                    // serials are joined by a comma and -95 is dropped. Adding nearestOnly leaves
                    // just the -60 one, since -90 itself is still kept.
                    if (skipWeak && device.rssi < WEAK_RSSI) {
                        continue;
                    }
                    if (sns.length() > 0) {
                        sns.append(",");
                    }
                    sns.append(device.devSn);
                    if (nearestOnly) {
                        break;
                    }
                }
                // Status 0 is reported even when every device was filtered out; an empty serial
                // string with the not-found message marks that case.
                acsListener.onScanResult(0, sns.length() > 0 ? "" : "未扫描到门禁", sns.toString());
            }
        };
        openCallback = new LibInterface.OpenCallback() {
            @Override
            public void onOpenResult(int status) {
                if (acsListener == null) {
                    return;
                }
                if (status == 0) {
                    acsListener.onOpenResult(0, "开门成功", openDevSn);
                } else {
                    acsListener.onOpenResult(status, "开门失败", null);
                }
            }
        };
    }

    public void setAcsListener(AcsListener acsListener) {
        this.acsListener = acsListener;
    }

    /**
     * 扫描附近的门禁
     *
     * @param nearestOnly 只返回信号最强的一个
     * @param skipWeak    跳过信号太弱的门禁
     */
    public void scanAcs(Context context, boolean nearestOnly, boolean skipWeak) {
        // Stored before the scan starts because the callback reads them when results arrive;
        // overlapping scans share these flags.
        this.nearestOnly = nearestOnly;
        this.skipWeak = skipWeak;
        int res = LibDevModel.scanDevice(context, scanCallback);
        if (res != 0 && acsListener != null) {
            acsListener.onScanResult(res, "蓝牙扫描失败", null);
        }
    }

    /**
     * 蓝牙开门
     */
    public void openAcs(Context context, AcsDevicesModel model) {
        LibDevModel libDevModel = new LibDevModel();
        libDevModel.devSn = model.getDevSn();
        libDevModel.devMac = model.getDevMac();
        libDevModel.eKey = model.getAppEkey();
        libDevModel.cardno = model.getAccDoorNo();
        libDevModel.devType = 0x15;
        openDevSn = model.getDevSn();
        int res = LibDevModel.openDoor(context, libDevModel, openCallback);
        if (res != 0 && acsListener != null) {
            // When the SDK refuses at once, a missing serial gets the bad-door-data message and
            // any other case gets the generic failure message.
            acsListener.onOpenResult(res, TextUtils.isEmpty(openDevSn) ? "门禁信息有误" : "开门失败", null);
        }
    }

    /**
     * 释放：之后到达的 SDK 结果不再回调
     */
    public void release() {
        acsListener = null;
        scanCallback = null;
        openCallback = null;
    }
}
