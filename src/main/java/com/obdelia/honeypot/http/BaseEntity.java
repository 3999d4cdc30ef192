/*
 * Gson-mapped wrapper for a server reply: the JSON fields code, msg and data fill statusCode,
 * message and a typed payload, and isSuccess decides whether the call worked.
 */
package com.obdelia.honeypot.http;

import com.google.gson.annotations.SerializedName;

public class BaseEntity<E> {

    @SerializedName("code")
    private int statusCode;
    @SerializedName("msg")
    private String message;
    @SerializedName("data")
    private E data;


    /**
     * 请求是否成功
     */
    public boolean isSuccess() {
        // Both 0 and 200 count as success; every other code, including 8888, is a failure to
        // callers.
        return statusCode == 0 || statusCode == 200;
    }

    /**
     * 获取请求返回码
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 获取请求返回消息
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取请求返回数据
     */
    public E getData() {
        return data;
    }


    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "code=" + statusCode +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
