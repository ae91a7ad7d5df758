/*
 * Gson model of a location reply. It holds a status string and the "loc_arr" JSON array, read into
 * model_loc entries, and toString prints both.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseLoc {
    @Override
    public String toString() {
        return "ResponseLoc{" +
                "status='" + status + '\'' +
                ", listModelLocs=" + listModelLocs +
                '}';
    }

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The binding to "loc_arr" comes only from this annotation. A reply without that key leaves
     * the list null, not empty.
     */
    @SerializedName("loc_arr")
    private ArrayList<model_loc> listModelLocs;

    public ArrayList<model_loc> getListModelLocs() {
        return listModelLocs;
    }

    public void setListModelLocs(ArrayList<model_loc> listModelLocs) {
        this.listModelLocs = listModelLocs;
    }
}
