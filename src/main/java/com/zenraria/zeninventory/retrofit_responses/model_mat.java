/*
 * Maps a JSON object with keys matnr, mdesc and bunit onto three string fields through Gson
 * annotations. Each annotation names the same key as its field, so the annotation values fix the
 * expected JSON shape.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_mat {

    @SerializedName("matnr")
    private String matnr;

    @SerializedName("mdesc")
    private String mdesc;

    @SerializedName("bunit")
    private String bunit;

    @Override
    public String toString() {
        return "model_mat{" +
                "matnr='" + matnr + '\'' +
                ", mdesc='" + mdesc + '\'' +
                ", bunit='" + bunit + '\'' +
                '}';
    }

    /**
     * Gson fills fields directly by reflection, so this getter and its setter play no part in
     * parsing.
     */
    public String getBunit() {
        return bunit;
    }

    public void setBunit(String bunit) {
        this.bunit = bunit;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getMdesc() {
        return mdesc;
    }

    public void setMdesc(String mdesc) {
        this.mdesc = mdesc;
    }
}
