/*
 * Callback for item taps that carries a tag string, the view, its position and an arbitrary
 * object.
 */
package com.zenraria.zeninventory.interfaces;

import android.view.View;

public interface on_item_click {
    void onItemClick(String tag, View v, int pos, Object obj);
}
