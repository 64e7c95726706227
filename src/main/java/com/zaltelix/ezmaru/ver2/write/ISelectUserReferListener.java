/*
 * Callback receiving the selected reference users as an insertion-ordered key-value map.
 */
package com.zaltelix.ezmaru.ver2.write;

import java.util.LinkedHashMap;

public interface ISelectUserReferListener {
    void onSelectUserReferListener(LinkedHashMap<String, String> selectedReferUser);
}
