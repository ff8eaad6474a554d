/*
 * A form field that groups every CheckBox below it at any depth. addView records the boxes into
 * checkBoxes in tree order. The hierarchy listener installs one shared change listener on boxes
 * added directly or inside added containers. Each check change records that box's id in checkedId
 * and notifies groupListener. values() reports the checked boxes' value tags as a single list
 * under the group's field name.
 */
package com.evdavex.stable.checkbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evdavex.stable.field.FormField;
import com.evdavex.stable.widget.BaseGroup;
import com.evdavex.stable.component.FormUtil;
import com.evdavex.stable.value.FieldValue;
import com.nemocash.R;

import java.util.ArrayList;

class CheckBoxGroup extends BaseGroup implements FormField {

    private HierarchyListener hierarchyListener;
    private CompoundButton.OnCheckedChangeListener changeListener;
    private GroupChangeListener groupListener;
    private ArrayList<CheckBox> checkBoxes;
    /**
     * -1 until a box is found already checked when added, or until a box changes state.
     */
    private int checkedId = -1;

    public CheckBoxGroup(Context context) {
        super(context);
        init();
    }

    private void init() {
        changeListener = new CheckChangeListener();

        // Add a hierarchy change listener that will set the change listener
        // on all checkbox that will be added as children to this group
        if (hierarchyListener == null) {
            hierarchyListener = new HierarchyListener();
            super.setOnHierarchyChangeListener(hierarchyListener);
        }

        // The list keeps boxes in the order they were added; getCheckBox and values() depend on
        // that order.
        checkBoxes = new ArrayList<>();
    }


    /**
     * A depth-first walk that appends each CheckBox in child order and recurses into nested
     * ViewGroups. It records only boxes present at the time of the call; boxes added later inside
     * a nested container are not recorded.
     */
    private void collectCheckBoxes(ViewGroup par) {
        int count = par.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = par.getChildAt(i);
            if (view instanceof CheckBox) {
                CheckBox fd = (CheckBox) view;

                checkBoxes.add(fd);
                if (fd.isChecked()) {
                    if (checkedId != -1) {
                        onCheckChanged(checkedId, false);
                    }
                    setCheckedId(fd.getId());
                }
            } else if (view instanceof ViewGroup) {
                collectCheckBoxes((ViewGroup) view);
            }
        }
    }

    private void setCheckedId(int id) {
        this.checkedId = id;
    }

    public int getCheckBoxCount() {
        return checkBoxes.size();
    }

    /**
     * This runs before super.addView, so the box is already listed by the time the hierarchy
     * listener binds it. When several added boxes are already checked, checkedId ends up holding
     * the last one's id.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof CheckBox) {
            CheckBox fd = (CheckBox) child;
            checkBoxes.add(fd);
            if (fd.isChecked()) {
                if (checkedId != -1) {
                    onCheckChanged(checkedId, false);
                }
                setCheckedId(fd.getId());
            }
        } else if (child instanceof ViewGroup) {
            collectCheckBoxes((ViewGroup) child);
        }
        super.addView(child, index, params);
    }

    /**
     * Each box that actually changes state fires CheckChangeListener, and so calls groupListener
     * once per unchecked box.
     */
    @Override
    public void reset() {
        for (CheckBox b : checkBoxes) {
            b.setChecked(false);
        }
    }

    private void onCheckChanged(int oldCheckedId, boolean checked) {
    }

    /**
     * The index must lie within 0 to getCheckBoxCount()-1, otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    public CheckBox getCheckBox(int index) {
        return checkBoxes.get(index);
    }

    /**
     * Returns the last CheckBox seen among direct children, but on reaching the first nested
     * ViewGroup it returns that subtree's result, which may be null, without looking at later
     * siblings.
     */
    public static CheckBox findCheckBox(ViewGroup vg) {
        int count = vg.getChildCount();
        CheckBox cb = null;
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);

            if (v instanceof CheckBox) {
                cb = (CheckBox) v;
            } else if (v instanceof ViewGroup) {
                cb = findCheckBox((ViewGroup) v);
                return cb;
            }
        }
        return cb;
    }

    public void setGroupListener(GroupChangeListener listener) {
        this.groupListener = listener;
    }

    /**
     * The internal listener always stays installed; an outside listener only becomes its delegate,
     * so callers cannot replace the checkbox binding.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        if (hierarchyListener == null) {
            hierarchyListener = new HierarchyListener();

            super.setOnHierarchyChangeListener(hierarchyListener);
        }
        hierarchyListener.delegate = listener;
    }

    /**
     * Boxes without an id get their hashCode as an id, so each box reports a distinct value
     * through checkedId.
     */
    private void bindChildren(ViewGroup vg) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                if (cb.getId() == View.NO_ID) {
                    cb.setId(cb.hashCode());
                }
                cb.setOnCheckedChangeListener(changeListener);
            } else if (child instanceof ViewGroup) {
                bindChildren((ViewGroup) child);
            }
        }
    }

    @Override
    public String toString() {
        return "[checkbox-group]";
    }

    @Override
    public int getKind() {
        return 2;
    }

    /**
     * Returns null when the group has no field name or when no box is checked. Otherwise it
     * returns the checked boxes' value tags in list order, with "on" for an untagged box. Example:
     * boxes tagged "a" and "b" with only "b" checked give ["b"].
     */
    @Override
    public FieldValue values() {
        String name = FormUtil.getFieldName(this);
        if (name == null) {
            return null;
        }

        ArrayList<String> selectedValues = new ArrayList<>();

        int count = getCheckBoxCount();
        for (int i = 0; i < count; i++) {
            CheckBox cb = getCheckBox(i);
            if (cb.isChecked()) {
                String v = (String) cb.getTag(R.dimen.notification_action_icon_size);
                if (v == null) {
                    v = "on";
                }
                selectedValues.add(v);
            }
        }

        if (selectedValues.size() == 0) {
            return null;
        }

        return new FieldValue(name, selectedValues);
    }

    /**
     * Binds listeners only for children added directly to this group. Any delegate set through
     * setOnHierarchyChangeListener is called afterwards for every child.
     */
    private class HierarchyListener implements OnHierarchyChangeListener {

        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == CheckBoxGroup.this) {
                if (child instanceof CheckBox) {
                    if (child.getId() == View.NO_ID) {
                        child.setId(child.hashCode());
                    }
                    ((CheckBox) child).setOnCheckedChangeListener(changeListener);
                } else if (parent == CheckBoxGroup.this && child instanceof ViewGroup) {
                    bindChildren((ViewGroup) child);
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        /**
         * Unbinds the removed box, or the box findCheckBox finds in a removed container. The box
         * stays in checkBoxes, so getCheckBoxCount and values() still include it.
         */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            CheckBox cb = null;

            if (parent == CheckBoxGroup.this && child instanceof CheckBox) {
                cb = (CheckBox) child;
            } else if (parent == CheckBoxGroup.this && child instanceof ViewGroup) {
                cb = findCheckBox((ViewGroup) child);
            }

            if (cb != null) {
                cb.setOnCheckedChangeListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    /**
     * One instance is shared by every box in the group.
     */
    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The id is recorded on both checking and unchecking.
            setCheckedId(buttonView.getId());

            if (groupListener != null) {
                groupListener.onGroupChanged(CheckBoxGroup.this, buttonView);
            }
        }
    }

    public interface GroupChangeListener {
        void onGroupChanged(CheckBoxGroup group, CompoundButton button);
    }

}
