/*
 * Stand-in for the door-lock Bluetooth SDK (com.synotor.sdk, a device SDK that cannot be had).
 * Written from the app's callers (OpenDoorLogActivity, AcsUtil); it plays the doors themselves.
 *
 * The doors "in range" of the phone are listed in a setting file, read once per path from the
 * path in the system property `door.devices` (default `stubs/doors.json`, relative to the working
 * directory, i.e. the project root); another path is read afresh:
 *
 *   {"doors": [
 *     {"devSn": "...", "devMac": "...", "eKey": "...", "rssi": -55,
 *      "records": [{"cardno": "...", "date": "yyyy-MM-dd HH:mm:ss", "result": "0", "type": "1",
 *                   "userIdentity": "0"}]}
 *   ]}
 *
 * rssi (signal, default -60) and records (open records already kept by the door) are optional.
 * Scanning returns the listed doors; opening a listed door with its eKey succeeds and appends an
 * open record {cardno, date, result "0", type "1" (Bluetooth), userIdentity "0"} kept in memory;
 * reading returns a door's records. Bluetooth must be on: the SDK turns the adapter on when it is
 * off (as the app has asked for BLUETOOTH_ADMIN). Results arrive on the main thread.
 *
 * Status codes: 0 ok, 1 Bluetooth unusable, 2 door not in range, 3 wrong eKey, 4 bad arguments,
 * 5 setting file unreadable.
 */
package com.synotor.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LibDevModel {

    public static final int OK = 0;
    public static final int ERR_BLUETOOTH = 1;
    public static final int ERR_NOT_IN_RANGE = 2;
    public static final int ERR_EKEY = 3;
    public static final int ERR_ARGS = 4;
    public static final int ERR_SETTING = 5;

    public String devSn;
    public String devMac;
    public String eKey;
    public String cardno;
    public int devType;
    /** 扫描到的信号强度（dBm） */
    public int rssi;

    /** 范围内的门，按 devSn；每扇门的开门记录存于内存 */
    private static Map<String, Door> doors;
    /** 已读入的设置文件 */
    private static String doorsPath;

    private static class Door {
        String devSn;
        String devMac;
        String eKey;
        int rssi;
        ArrayList<Map<String, String>> records = new ArrayList<>();
    }

    /**
     * 扫描范围内的门，结果经 callback 返回
     *
     * @return 0 表示已开始
     */
    public static int scanDevice(Context context, LibInterface.ScanCallback callback) {
        if (context == null || callback == null) {
            return ERR_ARGS;
        }
        post(new Runnable() {
            @Override
            public void run() {
                int status = check();
                ArrayList<LibDevModel> found = new ArrayList<>();
                if (status == OK) {
                    for (Door door : doors.values()) {
                        LibDevModel model = new LibDevModel();
                        model.devSn = door.devSn;
                        model.devMac = door.devMac;
                        model.rssi = door.rssi;
                        found.add(model);
                    }
                }
                callback.onScanResult(status, found);
            }
        });
        return OK;
    }

    /**
     * 开门：门须在范围内且 eKey 正确，成功后门记下一条开门记录
     *
     * @return 0 表示已开始
     */
    public static int openDoor(Context context, LibDevModel dev, LibInterface.OpenCallback callback) {
        if (context == null || dev == null || TextUtils.isEmpty(dev.devSn) || callback == null) {
            return ERR_ARGS;
        }
        post(new Runnable() {
            @Override
            public void run() {
                int status = check();
                Door door = null;
                if (status == OK) {
                    door = doors.get(dev.devSn);
                    status = door == null ? ERR_NOT_IN_RANGE : door.eKey.equals(dev.eKey) ? OK : ERR_EKEY;
                }
                if (status == OK) {
                    Map<String, String> record = new LinkedHashMap<>();
                    record.put("cardno", dev.cardno == null ? "" : dev.cardno);
                    record.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    record.put("result", "0");
                    record.put("type", "1");
                    record.put("userIdentity", "0");
                    door.records.add(record);
                }
                callback.onOpenResult(status);
            }
        });
        return OK;
    }

    /**
     * 读取门上最近的开门记录
     *
     * @param count 最多条数，0 表示全部
     * @return 0 表示已开始
     */
    public static int getRecentOpenDoorRecordFromDevice(Context context, LibDevModel dev, int count, LibInterface.ReadOpenRecordCallback callback) {
        if (context == null || dev == null || TextUtils.isEmpty(dev.devSn) || callback == null || count < 0) {
            return ERR_ARGS;
        }
        post(new Runnable() {
            @Override
            public void run() {
                int status = check();
                Door door = null;
                if (status == OK) {
                    door = doors.get(dev.devSn);
                    status = door == null ? ERR_NOT_IN_RANGE : door.eKey.equals(dev.eKey) ? OK : ERR_EKEY;
                }
                if (status != OK) {
                    callback.onResult(status, 0, null);
                    return;
                }
                int from = count == 0 ? 0 : Math.max(0, door.records.size() - count);
                ArrayList<Map> records = new ArrayList<>();
                for (int i = from; i < door.records.size(); i++) {
                    records.add(new HashMap<>(door.records.get(i)));
                    callback.onProgress(OK, records.size());
                }
                callback.onResult(OK, records.size(), records);
            }
        });
        return OK;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** 蓝牙可用且门的设置已读入时返回 0 */
    private static int check() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
        if (adapter == null || !adapter.isEnabled()) {
            return ERR_BLUETOOTH;
        }
        return loadDoors() ? OK : ERR_SETTING;
    }

    private static boolean loadDoors() {
        String path = System.getProperty("door.devices", "stubs/doors.json");
        if (doors != null && path.equals(doorsPath)) {
            return true;
        }
        try {
            File file = new File(path);
            JSONArray array = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getJSONArray("doors");
            Map<String, Door> map = new LinkedHashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Door door = new Door();
                door.devSn = item.getString("devSn");
                door.devMac = item.optString("devMac");
                door.eKey = item.getString("eKey");
                door.rssi = item.optInt("rssi", -60);
                JSONArray records = item.optJSONArray("records");
                for (int j = 0; records != null && j < records.length(); j++) {
                    JSONObject r = records.getJSONObject(j);
                    Map<String, String> record = new LinkedHashMap<>();
                    for (String key : new String[]{"cardno", "date", "result", "type", "userIdentity"}) {
                        record.put(key, r.optString(key));
                    }
                    door.records.add(record);
                }
                map.put(door.devSn, door);
            }
            doors = map;
            doorsPath = path;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
