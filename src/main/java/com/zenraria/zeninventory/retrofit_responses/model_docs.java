/*
 * Gson model for one document row with sixteen String fields, each bound by @SerializedName to a
 * JSON key of the same spelling. Several fields come in pairs whose second member carries a "to",
 * "trans_" or "2" marker: mdesc/mdescto, matnr/matnrto, loc/trans_loc, batch/trans_batch,
 * qty/transferto_qty and b_unit/b_unit2. The class only holds and returns the parsed values, with
 * plain getters and setters and no checks.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_docs {
    /**
     * Lists the fields in a different order from their declarations. A missing key prints as the
     * text null inside quotes, for example desc='null'.
     */
    @Override
    public String toString() {
        return "model_docs{" +
                "mblnr='" + mblnr + '\'' +
                ", mjahr='" + mjahr + '\'' +
                ", budat='" + budat + '\'' +
                ", desc='" + desc + '\'' +
                ", b_unit='" + b_unit + '\'' +
                ", b_unit2='" + b_unit2 + '\'' +
                ", qty='" + qty + '\'' +
                ", transferto_qty='" + transferto_qty + '\'' +
                ", matnr='" + matnr + '\'' +
                ", matnrto='" + matnrto + '\'' +
                ", loc='" + loc + '\'' +
                ", trans_loc='" + trans_loc + '\'' +
                ", batch='" + batch + '\'' +
                ", trans_batch='" + trans_batch + '\'' +
                ", mdesc='" + mdesc + '\'' +
                ", mdescto='" + mdescto + '\'' +
                '}';
    }

    /**
     * The two descriptions sit next to each other, apart from the other fields, and toString
     * prints them last.
     */
    @SerializedName("mdesc")
    private String mdesc;
    @SerializedName("mdescto")
    private String mdescto;



    @SerializedName("mblnr")
    private String mblnr;

    @SerializedName("mjahr")
    private String mjahr;

    @SerializedName("budat")
    private String budat;

    /**
     * Bound to the JSON key "desc", which is separate from mdesc and mdescto.
     */
    @SerializedName("desc")
    private String desc;

    @SerializedName("b_unit")
    private String b_unit;

    @SerializedName("b_unit2")
    private String b_unit2;

    /**
     * Quantities are strings, so a caller must parse them before arithmetic. For example, "2.5"
     * needs Double.parseDouble, because Integer.parseInt would throw NumberFormatException.
     */
    @SerializedName("qty")
    private String qty;

    /**
     * Paired with qty and kept as text in the same way. No relation between the two values is
     * enforced here.
     */
    @SerializedName("transferto_qty")
    private String transferto_qty;

    @SerializedName("matnr")
    private String matnr;

    @SerializedName("matnrto")
    private String matnrto;

    /**
     * Paired with trans_loc. Both are stored exactly as received, with no trimming or validation.
     */
    @SerializedName("loc")
    private String loc;

    @SerializedName("trans_loc")
    private String trans_loc;

    /**
     * Paired with trans_batch. A reply without these keys leaves both fields null.
     */
    @SerializedName("batch")
    private String batch;

    @SerializedName("trans_batch")
    private String trans_batch;


    public String getMdesc() {
        return mdesc;
    }

    public void setMdesc(String mdesc) {
        this.mdesc = mdesc;
    }

    public String getMdescto() {
        return mdescto;
    }

    public void setMdescto(String mdescto) {
        this.mdescto = mdescto;
    }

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

    public String getBudat() {
        return budat;
    }

    public void setBudat(String budat) {
        this.budat = budat;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getB_unit() {
        return b_unit;
    }

    public void setB_unit(String b_unit) {
        this.b_unit = b_unit;
    }

    public String getB_unit2() {
        return b_unit2;
    }

    public void setB_unit2(String b_unit2) {
        this.b_unit2 = b_unit2;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getTransferto_qty() {
        return transferto_qty;
    }

    public void setTransferto_qty(String transferto_qty) {
        this.transferto_qty = transferto_qty;
    }

    public String getMatnr() {
        return matnr;
    }

    public void setMatnr(String matnr) {
        this.matnr = matnr;
    }

    public String getMatnrto() {
        return matnrto;
    }

    public void setMatnrto(String matnrto) {
        this.matnrto = matnrto;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getTrans_loc() {
        return trans_loc;
    }

    public void setTrans_loc(String trans_loc) {
        this.trans_loc = trans_loc;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getTrans_batch() {
        return trans_batch;
    }

    public void setTrans_batch(String trans_batch) {
        this.trans_batch = trans_batch;
    }
}
