package com.evdavex.stable.context;

import android.content.Context;

import com.evdavex.stable.event.EventDispatcher;

/**
 * What the library's caller hands its components: the Android Context and the dispatcher that
 * their events go to.
 */
public class ComponentContext {

    private final Context context;
    private final EventDispatcher dispatcher;

    public ComponentContext(Context context, EventDispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    public Context getContext() {
        return context;
    }

    public EventDispatcher getDispatcher() {
        return dispatcher;
    }
}
