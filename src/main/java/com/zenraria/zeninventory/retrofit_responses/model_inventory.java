/*
 * Gson model of one entry in ResponseInventory's mat_arr list. It holds a code, name, unit and
 * total quantity as strings, plus the "lgort_arr" list read into model_loc_batch items. toString
 * prints every field, nesting the list's contents.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class model_inventory {
    @Override
    public String toString() {
        return "model_inventory{" +
                "matnr_code='" + matnr_code + '\'' +
                ", mname='" + mname + '\'' +
                ", bunit='" + bunit + '\'' +
                ", total_stock_qty='" + total_stock_qty + '\'' +
                ", listLocBatches=" + listLocBatches +
                '}';
    }

    /**
     * Held as text, so totals such as "12.5" must be parsed before any sum or comparison. Nothing
     * here checks it against the quantities in listLocBatches.
     */
    @SerializedName("total_stock_qty")
    private String total_stock_qty;

    public String getTotal_stock_qty() {
        return total_stock_qty;
    }

    public void setTotal_stock_qty(String total_stock_qty) {
        this.total_stock_qty = total_stock_qty;
    }

    @SerializedName("bunit")
    private String bunit;

    public String getBunit() {
        return bunit;
    }

    public void setBunit(String bunit) {
        this.bunit = bunit;
    }

    /**
     * matnr_code and mname share one block. Their accessors follow the total and unit accessors
     * declared above them.
     */
    @SerializedName("matnr_code")
    private String matnr_code;
    @SerializedName("mname")
    private String mname;


    public String getMatnr_code() {
        return matnr_code;
    }

    public void setMatnr_code(String matnr_code) {
        this.matnr_code = matnr_code;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    /**
     * The only nested collection. If "lgort_arr" is absent, the field stays null, so callers that
     * iterate it meet null rather than an empty list.
     */
    @SerializedName("lgort_arr")
    private ArrayList<model_loc_batch> listLocBatches;

    public ArrayList<model_loc_batch> getListLocBatches() {
        return listLocBatches;
    }

    public void setListLocBatches(ArrayList<model_loc_batch> listLocBatches) {
        this.listLocBatches = listLocBatches;
    }
}
