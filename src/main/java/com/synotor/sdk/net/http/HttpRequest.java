/*
 * Collects request settings in a builder and queues the request as soon as build() is called. The
 * settings are passed to an HttpTask wrapped in a FutureTask and run by the shared HttpExecutor
 * instance, and results reach the caller only through the callback.
 */
package com.synotor.sdk.net.http;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

public class HttpRequest {

    private HttpRequest(Builder builder) {
        HttpTask httpTask = new HttpTask(builder.url, builder.responseType, builder.callback, builder.headers, builder.params, builder.method, builder.timeout);
        // Submitting happens in the constructor, and the FutureTask is not kept, so an HttpRequest
        // cannot be used to wait for or cancel the request.
        HttpExecutor.getInstance().execute(new FutureTask<Object>(httpTask, null));
    }


    public static class Builder<R> {

        private String url;
        private String method = "GET";
        private HashMap<String, Object> params = new HashMap<String, Object>();
        /**
         * There is no setter for this map, so the task always receives an empty header map.
         */
        private HashMap<String, String> headers = new HashMap<String, String>();
        private ResponseCallback<R> callback;
        private Type responseType;
        private int timeout = 20 * 1000;


        public Builder(String url, Type responseType, ResponseCallback<R> callback) {
            this.url = url;
            this.responseType = responseType;
            this.callback = callback;
        }


        /**
         * 设置超时时间
         */
        public Builder<R> setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }


        /**
         * 设置请求类型
         */
        public Builder<R> setMethod(String method) {
            this.method = method;
            return this;
        }


        /**
         * 设置参数
         */
        public Builder<R> setParams(HashMap<String, Object> params) {
            // Keeps the caller's map rather than a copy, so later changes to it are visible to the
            // task.
            this.params = params;
            return this;
        }


        public HttpRequest build() {
            return new HttpRequest(this);
        }

    }


}
