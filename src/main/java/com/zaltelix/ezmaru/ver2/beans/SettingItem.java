/*
 * Describes one row of a settings list: a cell type chosen from the four constants, plus header,
 * title, subtitle and tag text. All of these are public and set either directly or through the
 * five-argument constructor.
 */
package com.zaltelix.ezmaru.ver2.beans;

public class SettingItem {
    public static final int CELL_TYPE_HEADER = 0;
    public static final int CELL_TYPE_NORMAL = 1;
    public static final int CELL_TYPE_SWITCH = 2;
    public static final int CELL_TYPE_HEADER_WHITE = 3;

    /**
     * Defaults to 0, which equals CELL_TYPE_HEADER.
     */
    public int CELL_TYPE = 0;
    public String header  = "";
    public String title  = "";
    public String subtitle = "";
    public String tag = "";

    public SettingItem() {

    }

    public SettingItem(int CELL_TYPE, String header, String title, String subtitle, String tag) {
        this.CELL_TYPE = CELL_TYPE;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
    }
}
