/*
 * An immutable touch event that holds its event type, the HTML component it occurred on, and an x
 * and y position relative to that component. All four values are fixed by the constructor and
 * returned unchanged by the getters.
 */
package com.ur.urcap.html.impl;

import com.ur.urcap.api.ui.component.HTMLComponent;
import com.ur.urcap.api.ui.component.TouchEvent;

public class TouchEventImpl implements TouchEvent {
    private final HTMLComponent wrappedComponent;
    private final EventType event;
    /**
     * The coordinates are stored exactly as given, with no range or sign check.
     */
    private final int relativePosX;
    private final int relativePosY;

    public TouchEventImpl(EventType event, HTMLComponent wrappedComponent, int relativePosX, int relativePosY) {
        this.event = event;
        this.wrappedComponent = wrappedComponent;
        this.relativePosX = relativePosX;
        this.relativePosY = relativePosY;
    }

    @Override
    public EventType getEventType() {
        return event;
    }

    @Override
    public int getRelativePosX() {
        return relativePosX;
    }

    @Override
    public int getRelativePosY() {
        return relativePosY;
    }

    @Override
    public HTMLComponent getComponent() {
        return wrappedComponent;
    }
}
