package com.evdavex.stable.component;

import android.view.View;
import android.view.ViewParent;

import com.evdavex.stable.form.Form;

public class FormUtil {

    /**
     * A field's name is the view's plain tag, when that is a String; else null.
     */
    public static String getFieldName(View view) {
        Object tag = view.getTag();
        return tag instanceof String ? (String) tag : null;
    }

    /**
     * The nearest Form among the view's parents, or null.
     */
    public static Form findForm(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof Form)) {
            parent = parent.getParent();
        }
        return (Form) parent;
    }
}
