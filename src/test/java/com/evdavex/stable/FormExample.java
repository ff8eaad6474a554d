/*
 * Runs a checkbox group through a Form the way a renderer would and prints what comes out: each
 * change event the component dispatches, then the form's collected values. The group's tag names
 * the field and each box's keyed tag holds its value. Dispatching starts only once bindAttribute
 * binds "change".
 */
package com.evdavex.stable;

import android.content.Context;
import android.view.ViewGroup;

import com.evdavex.stable.checkbox.CheckBoxGroupComponent;
import com.evdavex.stable.checkbox.CheckBoxView;
import com.evdavex.stable.component.ComponentBase;
import com.evdavex.stable.context.ComponentContext;
import com.evdavex.stable.context.RenderContext;
import com.evdavex.stable.form.Form;
import com.nemocash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example of the form library, run as a renderer runs it: a Form holding a checkbox-group made by
 * CheckBoxGroupComponent, its "change" bound to a dispatcher that prints each event.
 *
 * mvn -q test -Dtest=FormExample
 */
@RunWith(RobolectricTestRunner.class)
public class FormExample {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentBase component = new CheckBoxGroupComponent(new ComponentContext(context,
                (event, data) -> System.out.println("event " + event + " " + data)));
        ViewGroup group = (ViewGroup) component.createView(new RenderContext());
        group.setTag("fruit");
        String[] fruits = {"apple", "pear", "plum"};
        for (String fruit : fruits) {
            CheckBoxView box = new CheckBoxView(context);
            box.setText(fruit);
            // The keyed tag is the value a checked box contributes; a box without it reports on.
            box.setTag(R.dimen.notification_action_icon_size, fruit);
            group.addView(box);
        }
        Form form = new Form(context);
        form.addView(group);
        // Passing true binds the dispatcher, so each setChecked below prints one event.
        component.bindAttribute("", group, "change", true);

        ((CheckBoxView) group.getChildAt(0)).setChecked(true);
        ((CheckBoxView) group.getChildAt(2)).setChecked(true);
        // Values follow child order, not check order, so fruit lists apple then plum.
        System.out.println("form values " + form.values());
    }
}
