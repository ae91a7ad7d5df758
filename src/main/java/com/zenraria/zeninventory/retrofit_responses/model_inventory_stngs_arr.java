/*
 * Holds the two string settings from the login reply's inventory_stngs_arr object. LoginActivity
 * passes each one to setString under the same upper-case key after a successful sign-in.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_inventory_stngs_arr {

    @Override
    public String toString() {
        return "model_inventory_stngs_arr{" +
                "PUREXPBAT='" + PUREXPBAT + '\'' +
                ", MANUFACTURDATE='" + MANUFACTURDATE + '\'' +
                '}';
    }

    /**
     * The field name matches the JSON key exactly, so the annotation only pins the mapping against
     * a future rename of the field.
     */
    @SerializedName("PUREXPBAT")
    private String PUREXPBAT;

    public String getPUREXPBAT() {
        return PUREXPBAT;
    }

    public void setPUREXPBAT(String value) {
        this.PUREXPBAT = value;
    }

    /**
     * Absent from the reply, this stays null, and that null is what LoginActivity passes along
     * under "MANUFACTURDATE".
     */
    @SerializedName("MANUFACTURDATE")
    private String MANUFACTURDATE;

    public String getMANUFACTURDATE() {
        return MANUFACTURDATE;
    }

    public void setMANUFACTURDATE(String value) {
        this.MANUFACTURDATE = value;
    }

}
