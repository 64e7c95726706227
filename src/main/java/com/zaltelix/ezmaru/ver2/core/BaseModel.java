/*
 * Defines an indexed collection contract: add, get or remove by position, size, and clear.
 */
package com.zaltelix.ezmaru.ver2.core;

public interface BaseModel<T> {

    void add(T item);

    T remove(int index);

    T getItem(int index);

    int getSize();
    
    void removeAll();
}
