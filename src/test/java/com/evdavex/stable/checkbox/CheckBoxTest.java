/*
 * Tests the checkbox pieces from a single box up to the component. A CheckBoxView reports a field
 * only while checked. A CheckBoxGroup gathers boxes from nested layouts and lists the checked
 * values in layout order. CheckBoxGroupComponent dispatches "change" with the group's values and
 * the enclosing Form's values while bound. The box helper sets the plain tag as the field name and
 * the keyed tag as the value.
 */
package com.evdavex.stable.checkbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.evdavex.stable.context.ComponentContext;
import com.evdavex.stable.context.RenderContext;
import com.evdavex.stable.form.Form;
import com.evdavex.stable.value.FieldValue;
import com.evdavex.stable.value.ValueMap;
import com.nemocash.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private CheckBoxView box(String name, String value) {
        CheckBoxView box = new CheckBoxView(context);
        box.setTag(name);
        box.setTag(R.dimen.notification_action_icon_size, value);
        return box;
    }

    @Test
    public void checkBoxViewAsAField() {
        CheckBoxView tagged = box("agree", "yes");
        assertNull("unchecked with a value tag", tagged.values());
        tagged.setChecked(true);
        FieldValue value = tagged.values();
        assertEquals("agree", value.getName());
        assertEquals("yes", value.getValue());

        CheckBoxView plain = box("agree", null);
        assertNull("unchecked without a value tag", plain.values());
        plain.setChecked(true);
        assertEquals("on", plain.values().getValue());
        // Checking also puts state_checked into the background's drawable state, and reset clears
        // it along with the check.
        assertTrue(Arrays.stream(plain.getBackground().getState()).anyMatch(s -> s == android.R.attr.state_checked));
        plain.reset();
        assertTrue(Arrays.stream(plain.getBackground().getState()).noneMatch(s -> s == android.R.attr.state_checked));
        assertNull(plain.values());

        assertNull("no name", box(null, "yes").values());
    }

    @Test
    public void groupCollectsBoxesAndListsCheckedValuesInOrder() {
        CheckBoxGroup group = new CheckBoxGroup(context);
        group.setTag("fruit");
        List<CompoundButton> heard = new ArrayList<>();
        group.setGroupListener((g, button) -> heard.add(button));
        CheckBoxView apple = box(null, "apple");
        CheckBoxView plain = box(null, null);
        CheckBoxView pear = box(null, "pear");
        FrameLayout nested = new FrameLayout(context);
        nested.addView(pear);
        group.addView(apple);
        group.addView(nested);
        group.addView(plain);
        // The pear box sits inside a FrameLayout and is still counted.
        assertEquals(3, group.getCheckBoxCount());
        assertNull("nothing checked", group.values());

        plain.setChecked(true);
        pear.setChecked(true);
        apple.setChecked(true);
        // The listener hears the boxes in the order they were checked.
        assertEquals(Arrays.asList(plain, pear, apple), heard);
        // Values instead follow layout order: apple, then the nested pear, then the untagged box
        // as on.
        assertEquals(Arrays.asList("apple", "pear", "on"), group.values().getValue());

        heard.clear();
        apple.setChecked(false);
        group.reset();
        // Apple was already unchecked, so reset fires only for pear and plain, in layout order.
        assertEquals("one event per box that changed", Arrays.asList(apple, pear, plain), heard);
        assertNull(group.values());
    }

    @Test
    public void componentDispatchesChangesWithTheFormsValues() {
        List<String> events = new ArrayList<>();
        List<ValueMap> data = new ArrayList<>();
        CheckBoxGroupComponent component = new CheckBoxGroupComponent(
                new ComponentContext(context, (event, values) -> {
                    events.add(event);
                    data.add(values);
                }));
        assertEquals("checkbox-group", component.getTypeName());
        CheckBoxGroup group = component.createView(new RenderContext());
        group.setTag("fruit");
        CheckBoxView apple = box(null, "apple");
        CheckBoxView plain = box(null, null);
        group.addView(apple);
        group.addView(plain);
        Form form = new Form(context);
        form.addView(group);
        // This box is outside the group but inside the form, so it appears among the form's
        // values.
        form.addView(box("agree", "yes"));
        ((CheckBoxView) form.getChildAt(1)).setChecked(true);

        // Dispatch starts here, and the earlier check of agree sent no event.
        component.bindAttribute("", group, "change", true);
        apple.setChecked(true);
        plain.setChecked(true);
        assertEquals(Arrays.asList("change", "change"), events);
        // In the event's value list the untagged box gives an empty string, although the form's
        // values give it as on.
        assertEquals(Arrays.asList("apple", ""), data.get(1).get("value"));
        Map<?, ?> formValues = (Map<?, ?>) data.get(1).get("form");
        assertEquals(Arrays.asList("apple", "on"), formValues.get("fruit"));
        assertEquals("yes", formValues.get("agree"));
        // The form holds only the two named fields, fruit and agree.
        assertEquals(2, formValues.size());

        form.removeView(group);
        apple.setChecked(false);
        // Once removed from the form, the group still dispatches. Plain stays checked and is the
        // lone empty-string entry, and form is null.
        assertEquals(Collections.singletonList(""), data.get(2).get("value"));
        assertNull("outside a form", data.get(2).get("form"));

        component.bindAttribute("", group, "change", false);
        plain.setChecked(false);
        // After unbinding with false, the uncheck sends nothing, so the count stays at three.
        assertEquals(3, events.size());
    }
}
