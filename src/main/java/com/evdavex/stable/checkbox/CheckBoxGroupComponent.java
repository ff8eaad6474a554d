/*
 * The "checkbox-group" component creates CheckBoxGroup views. It handles the "change" attribute
 * itself and passes every other attribute to ComponentBase. Group changes become "change" events
 * that carry the currently checked values and, when there is one, the enclosing form.
 */
package com.evdavex.stable.checkbox;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evdavex.stable.context.ComponentContext;
import com.evdavex.stable.context.RenderContext;
import com.evdavex.stable.event.EventDispatcher;
import com.evdavex.stable.form.Form;
import com.evdavex.stable.component.ComponentBase;
import com.evdavex.stable.component.FormUtil;
import com.evdavex.stable.value.ValueMap;
import com.nemocash.R;

import java.util.ArrayList;

public class CheckBoxGroupComponent extends ComponentBase<CheckBoxGroup> {

    public CheckBoxGroupComponent(ComponentContext context) {
        super(context);
    }

    @Override
    public String getTypeName() {
        return "checkbox-group";
    }

    @Override
    public CheckBoxGroup createView(RenderContext context) {
        return new CheckBoxGroup(getContext());
    }

    @Override
    public void bindAttribute(String scope, CheckBoxGroup view, String name, boolean allow) {
        if ("change".equals(name)) {
            bindChangeListener(view, name, allow);
        } else {
            super.bindAttribute(scope, view, name, allow);
        }
    }

    /**
     * When allow is false the listener is cleared and no events are sent. When it is true, each
     * box change gathers the checked values at the moment the event is sent.
     */
    protected void bindChangeListener(final CheckBoxGroup view, final String name, boolean allow) {
        view.setGroupListener(!allow ? null : new CheckBoxGroup.GroupChangeListener() {
            @Override
            public void onGroupChanged(CheckBoxGroup group, CompoundButton button) {
                EventDispatcher dispatcher = getDispatcher(group);
                // With no dispatcher for the group, the change is dropped.
                if (dispatcher != null) {
                    ArrayList<String> values = new ArrayList<>();

                    int count = group.getCheckBoxCount();
                    for (int i = 0; i < count; i++) {
                        CheckBox cb = group.getCheckBox(i);
                        if (cb.isChecked()) {
                            String v = (String) cb.getTag(R.dimen.notification_action_icon_size);
                            if (v == null) {
                                // Unlike CheckBoxGroup.values(), an untagged checked box
                                // contributes "" here rather than "on".
                                v = "";
                            }
                            values.add(v);
                        }
                    }

                    ValueMap data = new ValueMap();
                    // Example: a checked box tagged "x" plus a checked untagged box give ["x",""].
                    // Unchecking the last box still sends an event, with an empty list.
                    data.put("value", values);

                    // The form is attached only when the group lies inside one.
                    Form form = FormUtil.findForm(group);
                    if (form != null) {
                        data.putForm(form);
                    }

                    dispatcher.dispatch("change", data);
                }
            }
        });
    }
}
