/*
 * Tests that TagDrawableTarget lets only the newest target created for a view change it. Once a
 * newer target exists for the same view, an older target's applyDrawable and setDrawable do
 * nothing. A target with a null tag still applies its drawable.
 */
package com.evdavex.stable.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagDrawableTargetTest {

    @Test
    public void onlyTheNewestTargetOfAViewAppliesItsDrawable() {
        View view = new View(RuntimeEnvironment.getApplication());
        TagDrawableTarget<View> older = new TagDrawableTarget<>(view, "a.png");
        TagDrawableTarget<View> newer = new TagDrawableTarget<>(view, "b.png");
        Drawable drawable = new ColorDrawable(0xff00ff00);

        older.applyDrawable(drawable);
        // The older target was superseded by newer, so the background stays unset.
        assertNull(view.getBackground());
        newer.applyDrawable(drawable);
        assertSame(drawable, view.getBackground());

        View other = new View(RuntimeEnvironment.getApplication());
        Drawable untagged = new ColorDrawable(0xffff0000);
        // A fresh view whose only target has a null tag still gets the drawable.
        new TagDrawableTarget<>(other, null).applyDrawable(untagged);
        assertSame("no tag matches", untagged, other.getBackground());
    }

    @Test
    public void setDrawableGoesToOnSetDrawable() {
        View view = new View(RuntimeEnvironment.getApplication());
        final List<Drawable> set = new ArrayList<>();
        TagDrawableTarget<View> target = new TagDrawableTarget<View>(view, "a.png") {
            @Override
            protected void onSetDrawable(View v, Drawable drawable) {
                set.add(drawable);
            }
        };
        Drawable drawable = new ColorDrawable(0xff0000ff);
        target.setDrawable(drawable);
        // Creating a newer target for the view is by itself enough to stop the older one, even
        // though the newer target is never used.
        new TagDrawableTarget<>(view, "b.png");
        target.setDrawable(new ColorDrawable(0));
        assertSame(drawable, set.get(0));
        // Only the first setDrawable reached onSetDrawable.
        assertEquals(1, set.size());
    }
}
