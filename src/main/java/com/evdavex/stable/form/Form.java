package com.evdavex.stable.form;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evdavex.stable.field.FormField;
import com.evdavex.stable.value.FieldValue;
import com.evdavex.stable.widget.BaseGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The container that fields sit in; it collects their values.
 */
public class Form extends BaseGroup {

    public Form(Context context) {
        super(context);
    }

    /**
     * The values of the fields inside this form, name to value, in layout order. A field that is a
     * group answers for the views inside it, so those are not visited again.
     */
    public Map<String, Object> values() {
        Map<String, Object> values = new LinkedHashMap<>();
        collect(this, values);
        return values;
    }

    private static void collect(ViewGroup group, Map<String, Object> values) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FormField) {
                FieldValue value = ((FormField) child).values();
                if (value != null) {
                    values.put(value.getName(), value.getValue());
                }
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, values);
            }
        }
    }
}
