/*
 * Generic reply envelope that adds either a list (LIST) or a single item (t) to the RESULT status.
 * Gson fills each field from the JSON key of the same name.
 */
package com.zaltelix.ezmaru.ver2.core.network;

import java.util.List;

public class Response<T> extends ResponseBasic {

    private List<T> LIST;
    private T t;

    public List<T> getLIST() {
        return LIST;
    }

    public void setLIST(List<T> LIST) {
        this.LIST = LIST;
    }

    public T getT() {
        return t;
    }

    public void setT(T t){this.t = t;}

}
