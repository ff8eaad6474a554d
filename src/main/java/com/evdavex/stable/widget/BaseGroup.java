package com.evdavex.stable.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A plain group that lays its children out top to bottom.
 */
public class BaseGroup extends LinearLayout {

    public BaseGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
