/*
 * Gson model of a reply listing materials for a transfer. It holds a status string and the
 * "material_arr" JSON array, read into model_mat entries, and toString prints both.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseMatToTransfer {
    @Override
    public String toString() {
        return "ResponseMatToTransfer{" +
                "status='" + status + '\'' +
                ", listModelMats=" + listModelMats +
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
     * Only this annotation ties the list to "material_arr". When that key is missing, the list is
     * null rather than empty.
     */
    @SerializedName("material_arr")
    private ArrayList<model_mat> listModelMats;

    public ArrayList<model_mat> getListModelMats() {
        return listModelMats;
    }

    public void setListModelMats(ArrayList<model_mat> listModelMats) {
        this.listModelMats = listModelMats;
    }
}
