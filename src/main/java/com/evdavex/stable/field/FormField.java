package com.evdavex.stable.field;

import com.evdavex.stable.value.FieldValue;

/**
 * A view whose value a Form submits.
 */
public interface FormField {

    /**
     * Puts the field back to its empty state.
     */
    void reset();

    int getKind();

    /**
     * The field's name and value, or null when it submits nothing.
     */
    FieldValue values();
}
