/*
 * Callback receiving the selected users as an insertion-ordered key-value map.
 */
package com.zaltelix.ezmaru.ver2.write;

import java.util.LinkedHashMap;

public interface ISelectUserListener {
    void onSelectUserListener(LinkedHashMap<String, String> selectedUser);
}
