/*
 * Turns a Retrofit response body into T by reading the whole body as text, logging it and parsing
 * it as a JSON envelope. When the numeric "code" is 200, the same raw text goes to the Gson
 * adapter, so T must describe the whole envelope and not just a payload inside it. Any other code
 * becomes a NetErrorException that carries the envelope's message and code.
 */
package com.peldalia.employee.api.converter;

import com.peldalia.employee.api.NetErrorException;
import com.peldalia.employee.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Des        : 自定义json convert
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;
    private final String TAG = "JsonResponseInterceptor";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into a String once, because it is needed twice: for the code check and
        // for the adapter.
        String response = value.string();
        LogUtil.d(TAG, response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // Example: {"code":401,"msg":"expired"} throws NetErrorException("expired", 401). If
            // "msg" is absent, the message is empty.
            if (code != 200) {
                String msg = "";
                if (jsonObject.has("msg") && jsonObject.get("msg") !=null) {
                    msg = jsonObject.getString("msg");
                }
                throw new NetErrorException(msg, code);
            }
            return adapter.fromJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new NetErrorException("数据解析异常", NetErrorException.PARSE_ERROR);
        } finally {
            // The body is closed on every path, whether it succeeds or throws.
            value.close();
        }
    }
}
