/*
 * Holds one item record as plain strings: a matnr, location and batch on a from side and on a to
 * side, plus sub_loc_trf, sub_loc_to, quantity, expiry and manufacture dates and a description.
 * Each value is stored and returned unchanged through paired getters and setters, with no parsing,
 * defaults or checks. Quantities and dates therefore stay as text that callers must convert.
 * toString prints all twelve fields on one line for logging.
 */
package com.zenraria.zeninventory.retrofit_responses;

public class model_item_arr 
{

    /**
     * The three _from fields are declared further down, after their accessors. Java field scope
     * covers the whole class body, so toString and those accessors can use them regardless of
     * where they are declared.
     */
    private String matnr_to, loc_to, batch_to, sub_loc_trf;
    private String qty, exp_date, manuf_date, desc, sub_loc_to;

    @Override
    public String toString() {
        // Fields never set print as the text null, because string concatenation turns a null
        // reference into "null". Output is grouped as the from side, then the to side, then the
        // rest, not in declaration order.
        return "model_item_arr{" +
                "matnr_from='" + matnr_from + '\'' +
                ", loc_from='" + loc_from + '\'' +
                ", batch_from='" + batch_from + '\'' +
                ", matnr_to='" + matnr_to + '\'' +
                ", loc_to='" + loc_to + '\'' +
                ", batch_to='" + batch_to + '\'' +
                ", sub_loc_trf='" + sub_loc_trf + '\'' +
                ", qty='" + qty + '\'' +
                ", exp_date='" + exp_date + '\'' +
                ", manuf_date='" + manuf_date + '\'' +
                ", desc='" + desc + '\'' +
                ", sub_loc_to='" + sub_loc_to + '\'' +
                '}';
    }

    public String getMatnr_from() {
        return matnr_from;
    }

    public void setMatnr_from(String matnr_from) {
        this.matnr_from = matnr_from;
    }

    public String getLoc_from() {
        return loc_from;
    }

    public void setLoc_from(String loc_from) {
        this.loc_from = loc_from;
    }

    public String getBatch_from() {
        return batch_from;
    }

    public void setBatch_from(String batch_from) {
        this.batch_from = batch_from;
    }

    private String matnr_from, loc_from, batch_from;

    public String getMatnr_to() {
        return matnr_to;
    }

    public void setMatnr_to(String matnr_to) {
        this.matnr_to = matnr_to;
    }

    public String getLoc_to() {
        return loc_to;
    }

    public void setLoc_to(String loc_to) {
        this.loc_to = loc_to;
    }

    public String getBatch_to() {
        return batch_to;
    }

    public void setBatch_to(String batch_to) {
        this.batch_to = batch_to;
    }

    public String getSub_loc_trf()
    {
        return sub_loc_trf;
    }

    public void setSub_loc_trf(String sub_loc_trf) {
        this.sub_loc_trf = sub_loc_trf;
    }

    public String getQty() {
        return qty;
    }

    /**
     * Accepts any string, including null or a non-numeric value. Nothing is checked here, so code
     * that reads qty back must handle both.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getExp_date() {
        return exp_date;
    }

    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    public String getManuf_date() {
        return manuf_date;
    }

    public void setManuf_date(String manuf_date) {
        this.manuf_date = manuf_date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSub_loc_to() {
        return sub_loc_to;
    }

    public void setSub_loc_to(String sub_loc_to) {
        this.sub_loc_to = sub_loc_to;
    }
}
