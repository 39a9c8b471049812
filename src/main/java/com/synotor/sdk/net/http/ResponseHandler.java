package com.synotor.sdk.net.http;

import com.google.gson.Gson;
import com.synotor.sdk.handler.Run;
import com.synotor.sdk.handler.runable.Action;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
    private String readStream(InputStream is) throws IOException {
        int len = 0;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // The chunks are joined as bytes and decoded once with the platform charset, so a
        // multibyte character split across a 1024 byte boundary stays whole. A read failure is
        // thrown to notifySuccess, which reports it through onError.
        while ((len = is.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }

        return bytes.toString();
    }


    /**
     * 解析返回的数据
     */
    private R parseStream(InputStream inputStream) throws IOException {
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
        // Parsing happens on the calling thread before switching; a read failure goes to onError,
        // while a Gson syntax error is thrown here and never reaches the callback.
        final R result;
        try {
            result = parseStream(inputStream);
        } catch (IOException e) {
            notifyError(-1, e.getMessage());
            return;
        }
        Run.onUiSync(new Action() {
            @Override
            public void call() {
                callback.onSuccess(result);
            }
        });
    }

}
