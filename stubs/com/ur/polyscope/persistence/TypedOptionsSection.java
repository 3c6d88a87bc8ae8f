// Stand-in for the host program: the options section in which the installation keeps one URCap's data.
package com.ur.polyscope.persistence;

import java.util.Iterator;
import java.util.Map;

public class TypedOptionsSection extends TypedDictionary {

    public TypedOptionsSection() {
    }

    public TypedOptionsSection(TypedDictionary other) {
        for (Iterator<Map.Entry<String, Object>> entries = other.getTypedIterator(); entries.hasNext();) {
            Map.Entry<String, Object> entry = entries.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public TypedOptionsSection clone() {
        return new TypedOptionsSection(this);
    }
}
