package com.evdavex.stable.target;

import android.graphics.drawable.Drawable;

/**
 * Loads drawables for views; here it holds only the target that a loaded drawable goes to.
 */
public class DrawableLoader {

    public interface DrawableTarget {

        /**
         * Shows the loaded drawable.
         */
        void applyDrawable(Drawable drawable);

        void setDrawable(Drawable drawable);
    }
}
