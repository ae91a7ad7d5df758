/*
 * Maps one location entry from JSON onto three string fields through Gson's SerializedName
 * annotations, with plain accessors and a toString for logging.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_loc {

    @SerializedName("lgort")
    private String lgort;

    @SerializedName("lgort_desc")
    private String lgort_desc;

    /**
     * The JSON key batch_on_off fills the field batch_stngs. Renaming the Java field keeps this
     * mapping, but changing the annotation value changes which key is read. A missing key leaves
     * the field null.
     */
    @SerializedName("batch_on_off")
    private String batch_stngs;

    @Override
    public String toString() {
        return "model_loc{" +
                "lgort='" + lgort + '\'' +
                ", lgort_desc='" + lgort_desc + '\'' +
                ", batch_stngs='" + batch_stngs + '\'' +
                '}';
    }

    public String getBatch_stngs() {
        return batch_stngs;
    }

    public void setBatch_stngs(String batch_stngs) {
        this.batch_stngs = batch_stngs;
    }

    public String getLgort() {
        return lgort;
    }

    public void setLgort(String lgort) {
        this.lgort = lgort;
    }

    public String getLgort_desc() {
        return lgort_desc;
    }

    public void setLgort_desc(String lgort_desc) {
        this.lgort_desc = lgort_desc;
    }
}
