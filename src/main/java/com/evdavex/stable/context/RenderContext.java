package com.evdavex.stable.context;

/**
 * The render pass a view is created in.
 */
public class RenderContext {
}
