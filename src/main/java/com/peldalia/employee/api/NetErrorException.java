/*
 * Folds network and parsing failures into one IOException subtype that carries an integer error
 * type and a user-facing message. handleException picks the type from the class of a raw
 * Throwable. getMessage prefers a message given at construction, then a text chosen by type, then
 * a generic unknown-error text. BaseObserver builds these for non-200 response codes and runs
 * stream errors through handleException.
 */
package com.peldalia.employee.api;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class NetErrorException extends IOException {

    /**
     * 未知错误
     */
    public static final int UNOKE = -1;
    /**
     * 解析数据失败
     */
    public static final int PARSE_ERROR = 0;
    /**
     * 网络问题
     */
    public static final int Unknown_Host_Error = 1;

    /**
     * 连接超时
     */
    public static final int SocketTimeoutError = 6;
    /**
     * 连接错误
     */
    public static final int ConnectExceptionError = 7;
    /**
     * 其他错误
     */
    public static final int OTHER = -99;

    /**
     * The message-and-cause constructor leaves this default in place, so such an instance reports
     * type 7.
     */
    private int mErrorType = ConnectExceptionError;
    /**
     * 这是定义抛出异常类型的成员变量
     */
    private Throwable exception;

    /**
     * 这是定义接口返回报错信息的成员变量
     */
    private String mErrorMessage;

    /**
     * 自定义异常
     *
     * @param message
     * @param errorType
     */
    public NetErrorException(String message, int errorType) {
        // The message is kept both in the superclass and in mErrorMessage; getMessage reads only
        // mErrorMessage.
        super(message);
        mErrorType = errorType;
        mErrorMessage = message;
    }

    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 这是通过我们自己的方法，来处理不同类型的异常的构造器
     *
     * @param throwable
     * @param errorType
     */
    public NetErrorException(Throwable throwable, int errorType) {
        // No message goes to the superclass here, so the text comes entirely from getMessage's
        // switch on the type.
        exception = throwable;
        mErrorType = errorType;
    }

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    /**
     * http错误码
     */
    public static final int HttpException = 8;


    @Override
    public String getMessage() {
        String describeError = "";
        // A non-empty stored message wins over every type, so a server message passed in by
        // BaseObserver is shown as is.
        if (!TextUtils.isEmpty(mErrorMessage)) {
            return mErrorMessage;
        }
        switch (mErrorType) {
            case ConnectExceptionError:
                describeError = "没有网络";
                break;
            case Unknown_Host_Error:
                describeError = "无法连接到服务器";
                break;
            case SocketTimeoutError:
                describeError = "连接超时";
                break;
            case HttpException:
                // For type 8 the HTTP status is appended, for example 503 gives the network-error
                // text followed by 503; the cast holds because handleException assigns type 8 only
                // to HttpException causes.
                describeError = "网络错误 错误码：" + ((HttpException) exception).code();
                break;
            case OTHER:
                // Reaching this case means mErrorMessage is null or empty, since a non-empty one
                // returned above, so the check below falls back to the unknown-error text.
                describeError = mErrorMessage;
                break;
            case PARSE_ERROR:
                describeError = "数据解析异常";
                break;
            case UNOKE:
                describeError = "未知错误";
                break;
            // Types with no case, such as 666 or any other server code, also end at the
            // unknown-error text when no message was stored.
            default:
                break;
        }

        if (!TextUtils.isEmpty(describeError)) {
            return describeError;
        }

        return "未知错误";
    }

    public int getErrorType() {
        return mErrorType;
    }

    public Throwable getException() {
        return exception;
    }


    /**
     * Checks run in a fixed order and the first match wins; null and any unmatched class become
     * UNOKE, and an instance that is already a NetErrorException is returned as is with its type
     * kept.
     */
    public static NetErrorException handleException(Throwable e) {
        if (e == null) {
            return new NetErrorException(e, UNOKE);
        }
        if (e instanceof NetErrorException) {
            return (NetErrorException) e;
        }
        if (e instanceof HttpException) {
            return new NetErrorException(e, HttpException);
        }
        if (e instanceof UnknownHostException) {
            return new NetErrorException(e, Unknown_Host_Error);
        }

        //判断json解析时的异常
        if (e instanceof JSONException || e instanceof JsonParseException) {
            // Covers both org.json and Gson parse failures.
            return new NetErrorException(e, PARSE_ERROR);
        }
        if (e instanceof SocketTimeoutException) {
            return new NetErrorException(e, SocketTimeoutError);
        }
        if (e instanceof ConnectException) {
            return new NetErrorException(e, ConnectExceptionError);
        }
        return new NetErrorException(e, UNOKE);
    }

}
