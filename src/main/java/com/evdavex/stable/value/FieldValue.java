package com.evdavex.stable.value;

import java.util.ArrayList;

/**
 * One field's name and value: a single String, or a list of them.
 */
public class FieldValue {

    private final String name;
    private final Object value;

    public FieldValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public FieldValue(String name, ArrayList<String> values) {
        this.name = name;
        this.value = values;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
