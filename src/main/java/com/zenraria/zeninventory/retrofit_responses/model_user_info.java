/*
 * Holds the name and email that Gson reads from keys of the same names; both are plain strings
 * with no checks, and either stays null when its key is missing.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_user_info {
    @Override
    public String toString() {
        return "model_user_info{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
