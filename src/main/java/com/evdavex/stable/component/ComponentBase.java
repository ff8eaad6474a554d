package com.evdavex.stable.component;

import android.content.Context;
import android.view.View;

import com.evdavex.stable.context.ComponentContext;
import com.evdavex.stable.context.RenderContext;
import com.evdavex.stable.event.EventDispatcher;

/**
 * A component makes one kind of view and binds the attributes it knows to it.
 */
public abstract class ComponentBase<V extends View> {

    private final ComponentContext componentContext;

    public ComponentBase(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }

    /**
     * The Android Context that views are made in.
     */
    public Context getContext() {
        return componentContext.getContext();
    }

    public abstract String getTypeName();

    public abstract V createView(RenderContext context);

    /**
     * The base binds nothing; each component binds the attributes it knows.
     */
    public void bindAttribute(String scope, V view, String name, boolean allow) {
    }

    /**
     * The dispatcher that the view's events go to, or null when the caller handed in none.
     */
    public EventDispatcher getDispatcher(View view) {
        return componentContext.getDispatcher();
    }
}
