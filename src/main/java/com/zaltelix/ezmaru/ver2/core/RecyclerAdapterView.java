/*
 * Single-method contract for a view whose contents can be reloaded through refresh().
 */
package com.zaltelix.ezmaru.ver2.core;

public interface RecyclerAdapterView {

    void refresh();

}
