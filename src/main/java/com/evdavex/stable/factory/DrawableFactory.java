package com.evdavex.stable.factory;

import com.evdavex.stable.drawable.ButtonDrawable;

public class DrawableFactory {

    /**
     * The background of a control of the given kind; kind 1, the check box, is the only one.
     */
    public static ButtonDrawable create(int kind) {
        return new ButtonDrawable();
    }
}
