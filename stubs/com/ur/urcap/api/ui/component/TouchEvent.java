// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.ui.component;

public interface TouchEvent {
    enum EventType {
        ON_PRESSED, ON_CHANGE
    }

    EventType getEventType();

    int getRelativePosX();

    int getRelativePosY();

    HTMLComponent getComponent();
}
