/*
 * Holds a login reply that Gson fills from the JSON keys msg, data and code. The nested
 * ResponseData carries the account credentials, an access token and a debug-upload switch.
 */
package com.synotor.sdk.net;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName(value = "msg")
    public String msg;

    @SerializedName(value = "data")
    public ResponseData data;

    @SerializedName(value = "code")
    public int code;

    @Override
    public String toString() {
        // When data is null, each of its four fields prints as the text null instead of throwing;
        // code is labelled ret.
        return "{" +
                "msg='" + msg + '\'' +
                ", voip_account='" + (data == null ? "null" : data.voipAccount) + '\'' +
                ", voip_pwd='" + (data == null ? "null" : data.voipPassword) + '\'' +
                ", ret=" + code +
                ", accesstoken:" + (data == null ? "null" : data.accessToken) +
                ", debuglogUpload:" + (data == null ? "null" : data.debugLogUpload) +
                '}';
    }

    public static class ResponseData {

        @SerializedName("accSipVoipAccount")
        public String voipAccount;

        @SerializedName("accSipVoipPwd")
        public String voipPassword;

        @SerializedName("accessToken")
        public String accessToken;

        /**
         * Declared as int, so Gson expects a numeric JSON value for this key.
         */
        @SerializedName("isOpenSdkDebugLogUpload")
        public int debugLogUpload;

    }

}
