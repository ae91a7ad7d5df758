/*
 * One entry of ResponseTransactionHistory's list; Gson fills description, qty and stock from keys
 * of the same names. They stay strings, so any formatting the server applies reaches the caller
 * unchanged.
 */
package com.zenraria.zeninventory.retrofit_responses;

import com.google.gson.annotations.SerializedName;

public class model_history {
    @Override
    public String toString() {
        return "model_history{" +
                "description='" + description + '\'' +
                ", qty='" + qty + '\'' +
                ", stock='" + stock + '\'' +
                '}';
    }

    @SerializedName("description")
    private String description;

    @SerializedName("qty")
    private String qty;

    @SerializedName("stock")
    private String stock;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
