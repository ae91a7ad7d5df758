/*
 * Holds one fixed text LiveData, set at construction; the fragment obtains this model in
 * onCreateView but reads nothing from it.
 */
package com.zenraria.zeninventory.ActivityHome.Fragment_inventory_list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class InventoryListViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public InventoryListViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is home fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
