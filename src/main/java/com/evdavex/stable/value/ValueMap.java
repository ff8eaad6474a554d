package com.evdavex.stable.value;

import com.evdavex.stable.form.Form;

import java.util.LinkedHashMap;

/**
 * An event's data, in the order it was put.
 */
public class ValueMap extends LinkedHashMap<String, Object> {

    /**
     * Puts the form's field values under "form", name to value.
     */
    public void putForm(Form form) {
        put("form", form.values());
    }
}
