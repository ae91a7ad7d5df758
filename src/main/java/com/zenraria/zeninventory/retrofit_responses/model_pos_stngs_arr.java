/*
 * Carries eleven string values read from JSON through Gson. Each field is annotated with a key
 * equal to its own name, including the upper-case ones, so the key spelling must match the
 * incoming JSON exactly. Values are kept as raw text with no parsing or defaults, a key missing
 * from the JSON leaves its field null, and callers decide how each string is interpreted.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_pos_stngs_arr {

    /**
     * Gson assigns this private field by reflection regardless of the accessor names. getMOBPOS
     * and setMOBPOS can therefore be renamed without affecting parsing, but the annotation value
     * cannot change without changing the key that is read.
     */
    @SerializedName("MOBPOS")
    private String MOBPOS;

    @SerializedName("MMCAPILLARY")
    private String MMCAPILLARY;

    @SerializedName("MMDISCAPP")
    private String MMDISCAPP;

    @SerializedName("ATTRDISCOUNT")
    private String ATTRDISCOUNT;

    @SerializedName("CUSTIMAGE")
    private String CUSTIMAGE;

    @SerializedName("MMSALGUEST")
    private String MMSALGUEST;

    /**
     * The lower-case keys from here on follow the same rule: the annotation value and the JSON key
     * must match character for character, case included.
     */
    @SerializedName("pricing")
    private String pricing;

    @SerializedName("tax")
    private String tax;

    @SerializedName("sale_return_via_sale")
    private String sale_return_via_sale;

    @SerializedName("coupon_discount")
    private String coupon_discount;

    @SerializedName("pos_via_mrp")
    private String pos_via_mrp;

    /**
     * Lists all eleven fields in declaration order, and any unset field shows as null.
     */
    @Override
    public String toString() {
        return "model_pos_stngs_arr{" +
                "MOBPOS='" + MOBPOS + '\'' +
                ", MMCAPILLARY='" + MMCAPILLARY + '\'' +
                ", MMDISCAPP='" + MMDISCAPP + '\'' +
                ", ATTRDISCOUNT='" + ATTRDISCOUNT + '\'' +
                ", CUSTIMAGE='" + CUSTIMAGE + '\'' +
                ", MMSALGUEST='" + MMSALGUEST + '\'' +
                ", pricing='" + pricing + '\'' +
                ", tax='" + tax + '\'' +
                ", sale_return_via_sale='" + sale_return_via_sale + '\'' +
                ", coupon_discount='" + coupon_discount + '\'' +
                ", pos_via_mrp='" + pos_via_mrp + '\'' +
                '}';
    }

    public String getMOBPOS() {
        return MOBPOS;
    }

    public void setMOBPOS(String MOBPOS) {
        this.MOBPOS = MOBPOS;
    }

    public String getMMCAPILLARY() {
        return MMCAPILLARY;
    }

    public void setMMCAPILLARY(String MMCAPILLARY) {
        this.MMCAPILLARY = MMCAPILLARY;
    }

    public String getMMDISCAPP() {
        return MMDISCAPP;
    }

    public void setMMDISCAPP(String MMDISCAPP) {
        this.MMDISCAPP = MMDISCAPP;
    }

    public String getATTRDISCOUNT() {
        return ATTRDISCOUNT;
    }

    public void setATTRDISCOUNT(String ATTRDISCOUNT) {
        this.ATTRDISCOUNT = ATTRDISCOUNT;
    }

    public String getCUSTIMAGE() {
        return CUSTIMAGE;
    }

    public void setCUSTIMAGE(String CUSTIMAGE) {
        this.CUSTIMAGE = CUSTIMAGE;
    }

    public String getMMSALGUEST() {
        return MMSALGUEST;
    }

    public void setMMSALGUEST(String MMSALGUEST) {
        this.MMSALGUEST = MMSALGUEST;
    }

    public String getPricing() {
        return pricing;
    }

    public void setPricing(String pricing) {
        this.pricing = pricing;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getSale_return_via_sale() {
        return sale_return_via_sale;
    }

    public void setSale_return_via_sale(String sale_return_via_sale) {
        this.sale_return_via_sale = sale_return_via_sale;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getPos_via_mrp() {
        return pos_via_mrp;
    }

    public void setPos_via_mrp(String pos_via_mrp) {
        this.pos_via_mrp = pos_via_mrp;
    }
}
