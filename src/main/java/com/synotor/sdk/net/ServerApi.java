/*
 * Builds calls to the SDK server. The two upload methods read the access token stored under
 * doormaster_sdk_accesstoken, add it to the URL query, and return whatever HttpUtils.post returns.
 * The login method instead sends its parameters in the URL through the HttpRequest builder and
 * reports its result only through the callback.
 */
package com.synotor.sdk.net;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.synotor.sdk.SdkLog;
import com.synotor.sdk.model.EventRecord;
import com.synotor.sdk.net.http.HttpRequest.Builder;
import com.synotor.sdk.net.http.ResponseCallback;
import com.synotor.sdk.utils.AppUtils;
import com.synotor.sdk.utils.DMSPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {


    /**
     * 提交调试日志
     */
    public static JSONObject uploadDebugLog(ArrayList<String> scanResult, ArrayList<String> devList, String openSn, float allTime) {
        String accessToken = DMSPUtils.getString("doormaster_sdk_accesstoken", AppUtils.getApplicationContext());

        JSONObject obj = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            // Null lists are sent as empty JSON arrays rather than being omitted.
            object.put("scanResult", new JSONArray(scanResult == null ? new ArrayList<>() : scanResult));
            object.put("devList", new JSONArray(devList == null ? new ArrayList<>() : devList));
            // A null serial is replaced by a fixed ten-zero value so the key is always present.
            object.put("openSn", openSn == null ? "0000000000" : openSn);
            // The time is sent as a string, for example 1.5f becomes "1.5".
            object.put("scanTime", String.valueOf(allTime));
            obj.put("data", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkLog.log("蓝牙调试日志：" + obj.toString());
        // The token is concatenated without URL encoding; if it is null, the text null ends up in
        // the query.
        return HttpUtils.post(ApiConfig2.getBaseUrl() + "/appUserSdk/uploadDebugLog?accessToken=" + accessToken + "&osType=Android", obj);
    }

    //上传日志
    public static JSONObject uploadEventLogs(List<EventRecord> result) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        String accessToken = DMSPUtils.getString("doormaster_sdk_accesstoken", AppUtils.getApplicationContext());
        // Records are serialized only when the list is non-empty and a token exists. Otherwise the
        // array stays empty and the method returns null below without sending anything.
        if (result != null && result.size() > 0) {
            if (accessToken != null && accessToken.length() > 0) {
                for (EventRecord record : result) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("devSn", record.getDevSn());//门禁sn
                    jsonObject.put("eventType", record.getEventType());
                    jsonObject.put("terminalApplyType", 1);
                    jsonObject.put("terminalOsType", 1);
                    jsonObject.put("eventTime", record.getEventTime());
                    // Adds code only when the record's stored response parses as JSON and contains
                    // that key.
                    putResponseCode(jsonObject, record.getResponse());
                    jsonArray.put(jsonObject);
                }
            }
        }
        if (jsonArray.length() == 0) {
            return null;
        }
        // These log lines show the path and the payload but not the token.
        SdkLog.log("蓝牙记录url：" + ApiConfig2.getBaseUrl() + "/appBluetoothSdk/addEventLog");
        SdkLog.log("蓝牙记录：" + jsonArray.toString());
        return HttpUtils.post(ApiConfig2.getBaseUrl() + "/appBluetoothSdk/addEventLog?accessToken=" + accessToken, jsonArray);
    }

    private static void putResponseCode(JSONObject jsonObject, String respStr) {
        if (respStr != null && respStr.length() > 0) {
            try {
                JSONObject object = new JSONObject(respStr);
                if (object.has("code")) {
                    // Under org.json rules, optInt yields 0 when the value cannot be read as a
                    // number, such as "abc".
                    jsonObject.put("code", object.optInt("code"));
                }
            } catch (Exception e) {
                // A malformed response is only printed, and the record is still sent without a
                // code.
                e.printStackTrace();
            }
        }
    }

    /**
     * 登录
     */
    public static void login(String account, String appId, String appSecret, int accountType, ResponseCallback<LoginResponse> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("accountType", accountType);

        // The query is built before the map is cleared, so account, appId and appSecret travel
        // only in the URL. The map handed to setParams is empty.
        String url = ApiConfig2.getBaseUrl() + "/appUserSdk/login" + ServerApi.buildQuery(params);
        params.clear();
        // Logs the path alone, without the query that holds the credentials.
        SdkLog.log("url:" + ApiConfig2.getBaseUrl() + "/appUserSdk/login");

        // The anonymous subclass captures the full LoginResponse type for Gson.
        Type responseType = new TypeToken<LoginResponse>() {
        }.getType();

        // build() queues the request and returns at once. The 10 second timeout replaces the
        // builder's 20 second default.
        new Builder<LoginResponse>(url, responseType, callback)
                .setParams(params)
                .setMethod("POST")
                .setTimeout(10 * 1000)
                .build();
    }


    /**
     * Values are URL encoded and the string keeps a trailing ampersand; entry order follows
     * HashMap iteration.
     */
    private static String buildQuery(HashMap<String, Object> params) {
        // Keys are not encoded. For example, account "a b" yields "?account=a%20b&" plus the other
        // entries.
        StringBuffer buffer = new StringBuffer();
        buffer.append("?");

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            buffer.append(entry.getKey() + "=" + Uri.encode(String.valueOf(entry.getValue())) + "&");
        }
        return buffer.toString();
    }
}
