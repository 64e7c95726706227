/*
 * Callback receiving the selected hidden users as an insertion-ordered key-value map.
 */
package com.zaltelix.ezmaru.ver2.write;

import java.util.LinkedHashMap;

public interface ISelectUserHiddenListener {
    void onSelectUserHiddenListener(LinkedHashMap<String, String> selectedHiddenUser);
}
