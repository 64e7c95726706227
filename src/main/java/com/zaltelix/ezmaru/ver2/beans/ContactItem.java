package com.zaltelix.ezmaru.ver2.beans;

import java.io.Serializable;

/**
 * One phone book entry (name and phone number) of the user userId, as uploaded by the buddy
 * sync.
 */
public class ContactItem implements Serializable {
    public String userId;
    public String name;
    public String phone;

    public ContactItem(String userId, String name, String phone) {
        this.userId = userId;
        this.name = name;
        this.phone = phone;
    }
}
