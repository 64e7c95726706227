/*
 * Holds two storage paths for a gallery entry and whether it is selected.
 */
package com.zaltelix.ezmaru.ver2.beans;

public class CustomGallery {
    public String sdcardPath;
    public String orisdcardPath;
    public boolean isSeleted = false;
}
