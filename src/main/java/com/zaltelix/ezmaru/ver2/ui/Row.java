/*
 * Contract for list rows that build their own view, report a view type and can be recycled.
 */
package com.zaltelix.ezmaru.ver2.ui;

import android.view.View;
import android.view.ViewGroup;

public interface Row {
    public View getView(int position, View convertView, ViewGroup parent);
    public int getViewType();
    public void recycle();
}
