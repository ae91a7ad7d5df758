/*
 * Gson reply to a document delete with three string fields; which of msg or data a caller should
 * show depends on status, so both may be needed when handling one reply.
 */
package com.zenraria.zeninventory.util;

import com.google.gson.annotations.SerializedName;

public class ResponseDeleteDocs {
    @Override
    public String toString() {
        return "ResponseDeleteDocs{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    /**
     * A String, so callers compare it to the text "true"; Gson does not turn it into a boolean.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("msg")
    private String msg;

    /**
     * Why a delete was refused; shown instead of msg when status is not "true".
     */
    @SerializedName("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
