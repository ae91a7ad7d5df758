/*
 * Reply to TransferFragment's save request: status must equal the string "true" for the queued
 * lines to be cleared, and msg is shown in a toast whatever the status.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class ResponseSaveTranssferDoc {
    @Override
    public String toString() {
        return "ResponseSaveTranssferDoc{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    @SerializedName("status")
    private String status;

    @SerializedName("msg")
    private String msg;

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
}
