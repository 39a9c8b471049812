package com.synotor.sdk.net.http;

import com.google.gson.Gson;
import com.synotor.sdk.handler.Run;
import com.synotor.sdk.handler.runable.Action;

import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * Http请求返回数据处理类
 *
 * @param <R> 相应的业务JavaBean
 */
public class ResponseHandler<R> {


    private ResponseCallback<R> callback;
    private Type responseType;

    public ResponseHandler(ResponseCallback<R> callback, Type responseType) {
        this.callback = callback;
        this.responseType = responseType;
    }


    /**
     * 读取返回的输入流内容
     */
    private String readStream(InputStream is) {
        int len = 0;
        byte[] buffer = new byte[1024];
        StringBuffer stringBuffer = new StringBuffer();

        try {
            // Each chunk is decoded separately with the platform charset, so a multibyte character
            // split across a 1024 byte boundary can be garbled.
            while ((len = is.read(buffer)) != -1) {
                stringBuffer.append(new String(buffer, 0, len));
            }
        } catch (Exception e) {
            // A read failure yields an empty body, which Gson turns into null, so onSuccess may
            // receive null.
            return "";
        }

        return stringBuffer.toString();
    }


    /**
     * 解析返回的数据
     */
    private R parseStream(InputStream inputStream) {
        String responseBody = readStream(inputStream);

        return new Gson().fromJson(responseBody, responseType);
    }


    /**
     * 发生错误或异常时的回调处理
     */
    void notifyError(final int code, final String msg) {
        // Callbacks run through Run.onUiSync, so callers can update the UI directly.
        Run.onUiSync(new Action() {
            @Override
            public void call() {
                callback.onError(code, msg);
            }
        });
    }


    /**
     * 请求成功的回调处理
     */
    void notifySuccess(InputStream inputStream) {
        // Parsing happens on the calling thread before switching; a Gson syntax error is thrown
        // here and never reaches the callback.
        final R result = parseStream(inputStream);
        Run.onUiSync(new Action() {
            @Override
            public void call() {
                callback.onSuccess(result);
            }
        });
    }

}
