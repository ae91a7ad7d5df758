/*
 * Gson-mapped record of six string fields, each read from the JSON key of the same name: mblnr,
 * mjahr, matnr, loc, batch and qty. None is checked or converted, so a caller that needs
 * arithmetic must parse qty itself, as TransferFragment does with Float.parseFloat for
 * location/batch totals. toString lists all six in declaration order for logs.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class delete_arr {
    @Override
    public String toString() {
        return "delete_arr{" +
                "mblnr='" + mblnr + '\'' +
                ", mjahr='" + mjahr + '\'' +
                ", matnr='" + matnr + '\'' +
                ", loc='" + loc + '\'' +
                ", batch='" + batch + '\'' +
                ", qty='" + qty + '\'' +
                '}';
    }

    @SerializedName("mblnr")
    private String mblnr;

    @SerializedName("mjahr")
    private String mjahr;

    @SerializedName("matnr")
    private String matnr;

    @SerializedName("loc")
    private String loc;

    @SerializedName("batch")
    private String batch;

    /**
     * Held as text, so Gson stores whatever the reply carries under "qty" without checking it is a
     * number.
     */
    @SerializedName("qty")
    private String qty;

    public String getMblnr() {
        return mblnr;
    }

    public void setMblnr(String mblnr) {
        this.mblnr = mblnr;
    }

    public String getMjahr() {
        return mjahr;
    }

    public void setMjahr(String mjahr) {
        this.mjahr = mjahr;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
