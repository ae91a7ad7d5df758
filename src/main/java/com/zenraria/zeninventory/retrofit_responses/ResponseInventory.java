/*
 * Gson model of an inventory reply. It holds a status string and the "mat_arr" JSON array, read
 * into model_inventory entries, and each entry carries its own "lgort_arr" list. toString prints
 * both fields.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseInventory {
    @Override
    public String toString() {
        return "ResponseInventory{" +
                "status='" + status + '\'' +
                ", listModelInventories=" + listModelInventories +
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
     * The JSON key "mat_arr" differs from the field name, so the annotation is what binds it. If
     * the key is absent, the list stays null rather than empty.
     */
    @SerializedName("mat_arr")
    private ArrayList<model_inventory> listModelInventories;

    public ArrayList<model_inventory> getListModelInventories() {
        return listModelInventories;
    }

    public void setListModelInventories(ArrayList<model_inventory> listModelInventories) {
        this.listModelInventories = listModelInventories;
    }
}
