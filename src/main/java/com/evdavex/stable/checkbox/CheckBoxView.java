/*
 * A standalone checkbox form field whose appearance comes from a DrawableFactory background in
 * place of the platform check mark. reset unchecks it, and values() gives its single submitted
 * value.
 */
package com.evdavex.stable.checkbox;

import android.content.Context;
import android.widget.CheckBox;

import com.evdavex.stable.drawable.ButtonDrawable;
import com.evdavex.stable.field.FormControl;
import com.evdavex.stable.field.FormField;
import com.evdavex.stable.factory.DrawableFactory;
import com.evdavex.stable.view.ViewHelper;
import com.evdavex.stable.component.FormUtil;
import com.evdavex.stable.value.FieldValue;
import com.nemocash.R;

public class CheckBoxView extends CheckBox implements FormField, FormControl {

    private ButtonDrawable background;

    public CheckBoxView(Context context) {
        super(context);

        ViewHelper.initView(this);

        // Removing the default check indicator leaves the background drawable as the only visual.
        setButtonDrawable(null);
        background = DrawableFactory.create(1);
        setBackground(background);
    }

    @Override
    public void reset() {
        setChecked(false);
    }

    @Override
    public String toString() {
        return "[check-box]";
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public FieldValue values() {
        // A box without a field name yields no value, even when checked.
        String name = FormUtil.getFieldName(this);
        if (name == null) {
            return null;
        }

        // An unchecked box contributes nothing. A checked box yields its value tag, or "on"
        // without one.
        String v = (String) getTag(R.dimen.notification_action_icon_size);
        if (!isChecked()) {
            return null;
        }

        if (v == null) {
            v = "on";
        }

        // Example: a checked box tagged "yes" yields the value "yes", and an untagged one yields
        // "on".
        return new FieldValue(name, v);
    }
}
