package com.evdavex.stable.field;

/**
 * Marks a view that a user operates as a form control.
 */
public interface FormControl {
}
