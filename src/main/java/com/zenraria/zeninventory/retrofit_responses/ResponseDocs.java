/*
 * Gson reply holding a document list: status and message come from keys of the same names, while
 * the list is read from "doc_arr", so the Java name listDocs differs from its JSON key.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseDocs {
    @Override
    public String toString() {
        return "ResponseDocs{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", listDocs=" + listDocs +
                '}';
    }

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Gson leaves this null, not empty, when the reply has no "doc_arr" key.
     */
    @SerializedName("doc_arr")
    private ArrayList<model_docs> listDocs;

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

    public ArrayList<model_docs> getListDocs() {
        return listDocs;
    }

    public void setListDocs(ArrayList<model_docs> listDocs) {
        this.listDocs = listDocs;
    }
}
