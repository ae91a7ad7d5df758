/*
 * Wraps a single msg string read from JSON through Gson's SerializedName; msg stays null when the
 * key is absent.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_stngs {

    @SerializedName("msg")
    private String msg;

    @Override
    public String toString() {
        return "model_stngs{" +
                "msg='" + msg + '\'' +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
