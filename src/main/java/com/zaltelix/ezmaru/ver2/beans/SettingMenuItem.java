/*
 * Holds a settings menu entry's title, type string and icon resource id, all set by the
 * constructor.
 */
package com.zaltelix.ezmaru.ver2.beans;

public class SettingMenuItem {
    public String title;
    public String type;
    public int iconRes;

    public SettingMenuItem(String title, String type, int iconRes) {
        this.title = title;
        this.type = type;
        this.iconRes = iconRes;
    }
}
