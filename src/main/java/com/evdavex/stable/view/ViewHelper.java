package com.evdavex.stable.view;

import android.view.View;

public class ViewHelper {

    /**
     * Gives a view without an id a generated one.
     */
    public static void initView(View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
    }
}
