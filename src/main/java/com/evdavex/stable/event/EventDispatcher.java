package com.evdavex.stable.event;

import com.evdavex.stable.value.ValueMap;

/**
 * Receives the components' events; the library's caller implements it.
 */
public interface EventDispatcher {

    void dispatch(String event, ValueMap data);
}
