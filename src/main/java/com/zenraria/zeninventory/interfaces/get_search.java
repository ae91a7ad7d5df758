/*
 * Callback contract for receiving search criteria as a raw Map of field names to values.
 */
package com.zenraria.zeninventory.interfaces;

import java.util.Map;

public interface get_search {
    void getSearch(Map map);
}
