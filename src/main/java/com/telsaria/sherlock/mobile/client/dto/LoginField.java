package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.dto.enums.LoginFieldType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;

import java.io.Serializable;
import java.util.List;

/**
 * A corporate login field the server asks for next. options are the values to pick from; for the
 * CALLER field the choices come as contacts instead.
 */
public class LoginField implements Serializable {

    public LoginFieldType key;
    public String label;
    public String currentValue;
    public boolean mustBeInList;
    public boolean valid;
    public List<String> options;
    public List<Contact> contacts;
}
