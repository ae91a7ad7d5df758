/*
 * Gson reply for a stock row's transaction history; the "history_arr" entries become model_history
 * rows, each holding a description, a quantity and a stock figure, all as strings.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTransactionHistory {
    @Override
    public String toString() {
        return "ResponseTransactionHistory{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", listModelHistories=" + listModelHistories +
                '}';
    }

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when "history_arr" is absent; toString prints the list through each
     * model_history's own toString.
     */
    @SerializedName("history_arr")
    private ArrayList<model_history> listModelHistories;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<model_history> getListModelHistories() {
        return listModelHistories;
    }

    public void setListModelHistories(ArrayList<model_history> listModelHistories) {
        this.listModelHistories = listModelHistories;
    }
}
