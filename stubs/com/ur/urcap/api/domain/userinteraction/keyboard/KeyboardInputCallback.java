// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction.keyboard;

public interface KeyboardInputCallback<T> {
    void onOk(T value);

    void onCancel();
}
