/*
 * Gson model of the sign-in reply. Each field is bound by @SerializedName to the JSON key of the
 * same spelling, and a key missing from the reply leaves its field null. LoginActivity reads
 * status, api_key, admin_user, the name and email inside user_info, and both values in
 * inventory_stngs_arr. The other fields are parsed and printed by toString, but LoginActivity does
 * not read them.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class ResponseLogin {
    @Override
    public String toString() {
        // Prints every field and nests the toString of stngs, user_info and inventory_stngs_arr. A
        // field absent from the JSON appears as the text null, for example msg='null'.
        return "ResponseLogin{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", api_key='" + api_key + '\'' +
                ", name='" + name + '\'' +
                ", idcrd='" + idcrd + '\'' +
                ", usertype='" + usertype + '\'' +
                ", stngs=" + stngs +
                ", admin_user='" + admin_user + '\'' +
                ", is_parent_cmp='" + is_parent_cmp + '\'' +
                ", is_child_cmp='" + is_child_cmp + '\'' +
                ", cmp_domain='" + cmp_domain + '\'' +
                ", pop_cust='" + pop_cust + '\'' +
                ", user_info=" + user_info +
                ", inventory_stngs_arr=" + inventory_stngs_arr +
                '}';
    }

    /**
     * Mapped as one nested object, not a list. Its two values are stored by LoginActivity only
     * after a status "1" reply.
     */
    @SerializedName("inventory_stngs_arr")
    private model_inventory_stngs_arr inventory_stngs_arr;

    public model_inventory_stngs_arr getInventory_stngs_arr() {
        return inventory_stngs_arr;
    }

    public void setInventory_stngs_arr(model_inventory_stngs_arr inventory_stngs_arr) {
        this.inventory_stngs_arr = inventory_stngs_arr;
    }

    /**
     * Kept as text. LoginActivity compares it with "1" using equals, so any other value, including
     * "0", takes the credentials-error path.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Saved under the "Apikey" key on a successful login.
     */
    @SerializedName("api_key")
    private String api_key;
    /**
     * Top-level name. LoginActivity takes the stored "Name" from user_info instead, so this value
     * is not saved.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("idcrd")
    private String idcrd;
    @SerializedName("usertype")
    private String usertype;
    @SerializedName("stngs")
    private model_stngs stngs;
    /**
     * Saved unchanged under the "admin_user" key after a successful login.
     */
    @SerializedName("admin_user")
    private String admin_user;
    @SerializedName("is_parent_cmp")
    private String is_parent_cmp;
    @SerializedName("is_child_cmp")
    private String is_child_cmp;
    @SerializedName("cmp_domain")
    private String cmp_domain;
    @SerializedName("pop_cust")
    private String pop_cust;
    /**
     * Nested user details. Its name is saved as "Name" and its email as "contact".
     */
    @SerializedName("user_info")
    private model_user_info user_info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcrd() {
        return idcrd;
    }

    public void setIdcrd(String idcrd) {
        this.idcrd = idcrd;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public model_stngs getStngs() {
        return stngs;
    }

    public void setStngs(model_stngs stngs) {
        this.stngs = stngs;
    }

    public String getAdmin_user() {
        return admin_user;
    }

    public void setAdmin_user(String admin_user) {
        this.admin_user = admin_user;
    }

    public String getIs_parent_cmp() {
        return is_parent_cmp;
    }

    public void setIs_parent_cmp(String is_parent_cmp) {
        this.is_parent_cmp = is_parent_cmp;
    }

    public String getIs_child_cmp() {
        return is_child_cmp;
    }

    public void setIs_child_cmp(String is_child_cmp) {
        this.is_child_cmp = is_child_cmp;
    }

    public String getCmp_domain() {
        return cmp_domain;
    }

    public void setCmp_domain(String cmp_domain) {
        this.cmp_domain = cmp_domain;
    }

    public String getPop_cust() {
        return pop_cust;
    }

    public void setPop_cust(String pop_cust) {
        this.pop_cust = pop_cust;
    }

    public model_user_info getUser_info() {
        return user_info;
    }

    public void setUser_info(model_user_info user_info) {
        this.user_info = user_info;
    }
}
