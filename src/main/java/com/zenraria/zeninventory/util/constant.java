/*
 * Groups string constants under setting_ and pref_ prefixes, plus isLogin, for use as lookup keys
 * elsewhere.
 */
package com.zenraria.zeninventory.util;

public class constant {

    public static final String setting_expiry_date = "PUREXPBAT";
    public static final String setting_manufacture_date = "MANUFACTURDATE";
    public static final String setting_admin_user = "admin_user";
    public static final String setting_detailed_view = "detailed_view";

    /**
     * Anything matching on these keys depends on the exact string values, so editing a value
     * changes the key used.
     */
    public static final String pref_Name = "Name";
    public static final String pref_Username = "uname";
    public static final String pref_Password = "pass";
    public static final String pref_Apikey = "Apikey";
    public static final String pref_Bukrs = "Bukrs";
    public static final String pref_Contact = "contact";
    public static final String isLogin = "isLogin";
}
