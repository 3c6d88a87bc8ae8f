// Stand-in for the host program: collection helpers.
package com.ur.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** A new list of the items that pass the test, in the collection's order. */
    public static <T> List<T> filter(Collection<? extends T> items, Predicate<? super T> predicate) {
        List<T> passed = new ArrayList<T>();
        for (T each : items) {
            if (predicate.test(each)) {
                passed.add(each);
            }
        }
        return passed;
    }
}
