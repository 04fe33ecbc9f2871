/*
 * Envelope that Gson parses for each response. Only Gson fills data, so objects built with this
 * constructor, such as the factory's failures, have null data.
 */
package com.tortelin.network.data;

/**
 * 接口返回数据，code为200时成功，401时需要重新登录
 */
public class DataResponse<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NEED_LOGIN = 401;

    private int code;
    private String message;
    private T data;

    public DataResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
