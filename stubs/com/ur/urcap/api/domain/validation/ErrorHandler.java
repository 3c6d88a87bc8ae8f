// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.validation;

public interface ErrorHandler<T> {
    T onError(T value, T suggestedValue, String message);
}
