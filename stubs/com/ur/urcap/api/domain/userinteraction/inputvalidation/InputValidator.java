// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.userinteraction.inputvalidation;

public interface InputValidator<T> {
    boolean isValid(T value);

    String getMessage(T value);
}
