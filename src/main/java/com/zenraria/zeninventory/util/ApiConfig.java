/*
 * Declares the server calls the app makes through Retrofit. Each method sends a form-encoded POST
 * whose fields come from the caller's map. It returns an unexecuted Call that the caller must run
 * with execute or enqueue, and the body is parsed into the named response type. Paths are
 * relative, so they resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package com.zenraria.zeninventory.util;

import com.zenraria.zeninventory.retrofit_responses.JsonResponseUpdatePassword;
import com.zenraria.zeninventory.retrofit_responses.ResponseDocs;
import com.zenraria.zeninventory.retrofit_responses.ResponseInventory;
import com.zenraria.zeninventory.retrofit_responses.ResponseLoc;
import com.zenraria.zeninventory.retrofit_responses.ResponseLogin;
import com.zenraria.zeninventory.retrofit_responses.ResponseMatToTransfer;
import com.zenraria.zeninventory.retrofit_responses.ResponseSaveTranssferDoc;
import com.zenraria.zeninventory.retrofit_responses.ResponseTransactionHistory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiConfig {

    @FormUrlEncoded
    @POST("we_login")
    Call<ResponseLogin> signIn(@FieldMap Map<String, String> mParam);

    /**
     * The api/get/v1 paths and the bare paths share one base URL; only the relative part differs.
     */
    @FormUrlEncoded
    @POST("api/get/v1/get_transfer_document_list")
    Call<ResponseDocs> apiCallFetchDocList(@FieldMap Map<String, String> mParam);

    /**
     * Map values are Objects here; Retrofit turns each into a field string through its converter,
     * by default toString, and throws IllegalArgumentException on a null key or value.
     */
    @FormUrlEncoded
    @POST("get_material_for_inventory")
    Call<ResponseInventory> apiCallInventory(@FieldMap Map<String, Object> mParam);

    @FormUrlEncoded
    @POST("andrd_resetpwd")
    Call<JsonResponseUpdatePassword> apiCallPassWordChange(@FieldMap Map<String, String> mParam);

    @FormUrlEncoded
    @POST("get_materils_for_transfer_api")
    Call<ResponseMatToTransfer> apiCallMatToTransfer(@FieldMap Map<String, Object> mParam);

    @FormUrlEncoded
    @POST("get_location_list_transfer_api")
    Call<ResponseLoc> apiCallLocations(@FieldMap Map<String, String> mParam);

    @FormUrlEncoded
    @POST("save_material_transfer_api")
    Call<ResponseSaveTranssferDoc> apiCallTransferMaterial(@FieldMap Map<String, String> mParam);

    @FormUrlEncoded
    @POST("get_material_transation_history_api")
    Call<ResponseTransactionHistory> apiCallTransactionHistory(@FieldMap Map<String, Object> mParam);

    @FormUrlEncoded
    @POST("api/get/v1/delete_transfer_document")
    Call<ResponseDeleteDocs> apiCallDeleteDoc(@FieldMap Map<String, String> mParam);

}
