// Stand-in for the host program: a test on one value.
package com.ur.util;

public interface Predicate<T> {

    boolean test(T value);
}
