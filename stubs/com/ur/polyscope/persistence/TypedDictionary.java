// Stand-in for the host program: a dictionary of typed values, the data of an installation or program node.
package com.ur.polyscope.persistence;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TypedDictionary {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean remove(String key) {
        boolean present = values.containsKey(key);
        values.remove(key);
        return present;
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Iterator<Map.Entry<String, Object>> getTypedIterator() {
        return values.entrySet().iterator();
    }
}
