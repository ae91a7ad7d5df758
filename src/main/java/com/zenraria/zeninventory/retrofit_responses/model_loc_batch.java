/*
 * Holds one row of matnr, location and batch with its total quantity and total value, all as
 * strings. Five fields are filled from named JSON keys through Gson annotations, while matnrName
 * and bunit carry no annotation. Accessors pass values through unchanged, and toString dumps all
 * seven fields.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_loc_batch {

    @SerializedName("matnr")
    private String matnr;

    /**
     * Without SerializedName, Gson by default reads and writes this field under its own name,
     * matnrName. A JSON key spelled any other way leaves it null until setMatnrName is called.
     */
    private String matnrName;

    @SerializedName("location")
    private String location;

    @SerializedName("batch")
    private String batch;

    /**
     * total_qty and total_value are kept as text, so any arithmetic needs a conversion by the
     * caller. That caller must also handle null when the key is absent.
     */
    @SerializedName("total_qty")
    private String total_qty;

    @SerializedName("total_value")
    private String total_value;

    /**
     * Like matnrName, this field has no annotation and maps by its field name, bunit, under Gson's
     * default naming.
     */
    private String bunit;

    @Override
    public String toString() {
        return "model_loc_batch{" +
                "matnr='" + matnr + '\'' +
                ", location='" + location + '\'' +
                ", batch='" + batch + '\'' +
                ", total_qty='" + total_qty + '\'' +
                ", total_value='" + total_value + '\'' +
                ", matnrName='" + matnrName + '\'' +
                ", bunit='" + bunit + '\'' +
                '}';
    }

    public String getMatnrName() {
        return matnrName;
    }

    public void setMatnrName(String matnrName) {
        this.matnrName = matnrName;
    }

    public String getBunit() {
        return bunit;
    }

    public void setBunit(String bunit) {
        this.bunit = bunit;
    }

    public String getTotal_value() {
        return total_value;
    }

    public void setTotal_value(String total_value) {
        this.total_value = total_value;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }
}
