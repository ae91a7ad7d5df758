/*
 * Groups one list row from four nested response objects (model_inventory, model_loc_batch,
 * model_mat, model_loc) together with its own quantity, batch and three date strings. The class
 * only stores references: it copies nothing and fills nothing in, so a row is complete only after
 * callers set each part. toString nests the toString of every sub-object, giving a one-line dump
 * of the whole row.
 */
package com.zenraria.zeninventory.retrofit_responses;

public class model_list_items 
{
    /**
     * Keeps the very object passed to the setter, so changes made to that object elsewhere also
     * show through this row.
     */
    private model_inventory modelInventory;
    private model_loc_batch modelLocBatch;
    private model_mat modelMat;
    private model_loc modelLoc;
    /**
     * Quantity and the three date fields stay as strings here; nothing converts or validates them.
     */
    private String qty;
    private String transferDate;
    private String expiryDate;
    private String manufactureDate;
    private String batch;

    @Override
    public String toString() {
        // A nested part left unset prints as null instead of throwing, because concatenation
        // converts a null reference to "null" without calling toString on it.
        return "model_list_items{" +
                "modelInventory=" + modelInventory +
                ", modelLocBatch=" + modelLocBatch +
                ", modelMat=" + modelMat +
                ", modelLoc=" + modelLoc +
                ", qty='" + qty + '\'' +
                ", transferDate='" + transferDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", manufactureDate='" + manufactureDate + '\'' +
                ", batch='" + batch + '\'' +
                '}';
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public model_inventory getModelInventory() {
        return modelInventory;
    }

    public void setModelInventory(model_inventory modelInventory) {
        this.modelInventory = modelInventory;
    }

    public model_loc_batch getModelLocBatch() {
        return modelLocBatch;
    }

    public void setModelLocBatch(model_loc_batch modelLocBatch) {
        this.modelLocBatch = modelLocBatch;
    }

    public model_mat getModelMat() {
        return modelMat;
    }

    public void setModelMat(model_mat modelMat) {
        this.modelMat = modelMat;
    }

    public model_loc getModelLoc() {
        return modelLoc;
    }

    public void setModelLoc(model_loc modelLoc) {
        this.modelLoc = modelLoc;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getManufactureDate() {
        return manufactureDate;
    }

    public void setManufactureDate(String manufactureDate) {
        this.manufactureDate = manufactureDate;
    }
}
