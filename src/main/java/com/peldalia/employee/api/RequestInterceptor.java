/*
 * Rewrites every outgoing OkHttp request into a JSON POST that carries the stored auth token, then
 * buffers each response body so it can be logged and still read by the caller. Form fields are
 * gathered into one JSON object, other non-multipart bodies are re-sent as their decoded text, and
 * multipart bodies pass through untouched.
 */
package com.peldalia.employee.api;

import android.text.TextUtils;

import com.peldalia.employee.userinfo.UserInfoManager;
import com.peldalia.employee.utils.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 网络拦截器
 */

public class RequestInterceptor implements Interceptor {
    public final String TAG = "RequestInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // The request is copied first, and its headers and body are then replaced before it goes
        // down the chain.
        original = handleRequest(builder.build());
        Response response = chain.proceed(original);
        return handleResponse(response);
    }


    /**
     * 添加header
     */
    private Request handleRequest(Request request) throws IOException {
        Request.Builder requestBuilder = request.newBuilder();
        // addHeader appends rather than replaces, so headers declared on the service interface
        // stay alongside these.
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("Accept", "application/json");
        // The token is read again for each request, so a change in UserInfoManager applies from
        // the next call on.
        requestBuilder.addHeader("Authorization", UserInfoManager.getInstance().getToken());
        // Every request is sent as POST, with the body built by getBodey.
        requestBuilder.post(getBodey(request));
        request = requestBuilder.build();
        return request;
    }

    /**
     * 打印返回的json数据
     */
    private Response handleResponse(Response response) throws IOException {
        MediaType mediaType = response.body().contentType();
        // string() consumes the one-shot body, so a new body is built from the same text and media
        // type; returning the old response would leave the caller an exhausted stream.
        String content = response.body().string();
        LogUtil.i(TAG, "Response body:" + content);
        response = response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
        return response;
    }

    /***
     * 为请求添加body
     *
     * @param request
     * @return
     * @throws IOException
     */
    private RequestBody getBodey(Request request) throws IOException {
        RequestBody oldBody = request.body();
        if (oldBody instanceof MultipartBody) {
            return oldBody;
        }
        String param;
        if (oldBody instanceof FormBody) {
            FormBody form = (FormBody) oldBody;
            Map<String, String> map = new HashMap<>();
            // Null values are skipped, and a repeated field name keeps only its last value, since
            // a later put replaces the earlier one.
            for (int i = 0; i < form.size(); i++) {
                if (null != form.value(i)) {
                    map.put(form.name(i), form.value(i));
                }
            }
            param = new Gson().toJson(map);
        } else {
            Buffer buffer = new Buffer();
            oldBody.writeTo(buffer);
            // UTF-8 is used unless the body's media type names a charset.
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = oldBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            param = buffer.readString(charset);
        }
        // A body with no text, such as a POST with no parameters, is sent as an empty JSON object.
        if (TextUtils.isEmpty(param)) {
            param = "{}";
        }
        // 查询参数可能含有密码，不写入日志
        LogUtil.d(TAG, "request URl:" + request.url().newBuilder().query(null).build());
        LogUtil.d(TAG, "request Param:" + param);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
    }


}
