// Stand-in for the host program: reads one element of a saved XML document.
package com.ur.polyscope.persistence;

import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.Pair;
import com.ur.polyscope.valueobjects.SimpleValue;
import com.ur.util.logging.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PersistReader {

    static final List<Class<?>> SCALARS = Arrays.<Class<?>>asList(Boolean.class, Integer.class, Long.class, Float.class, Double.class, String.class);
    static final List<Class<?>> ITEMS = Arrays.<Class<?>>asList(boolean.class, int.class, long.class, float.class, double.class, String.class);
    static final String ARRAY = "Array";
    static final String SIMPLE_VALUE = "SimpleValue";

    private final Element element;

    public PersistReader(Element element) {
        this.element = element;
    }

    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    public String getName() {
        return element.getTagName();
    }

    /**
     * Reads one value of a data model as PersistWriter.addValue wrote it: its key and value, or null when neither this
     * reader nor any extension knows the element.
     */
    public Pair<String, Object> readValue(Set<DataModelReader> readers) {
        String key = getAttribute("key");
        if (ARRAY.equals(getName())) {
            int type = indexOfSimpleName(ITEMS, getAttribute("type"));
            List<PersistReader> items = getChildren(null);
            Object array = Array.newInstance(ITEMS.get(type < 0 ? ITEMS.size() - 1 : type), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, items.get(i).readScalar());
            }
            return new Pair<String, Object>(key, array);
        } else if (SIMPLE_VALUE.equals(getName())) {
            return new Pair<String, Object>(key, SimpleValue.parse(getAttribute("type"), getAttribute("value")));
        } else if (indexOfSimpleName(SCALARS, getName()) >= 0) {
            return new Pair<String, Object>(key, readScalar());
        }
        for (DataModelReader each : readers) {
            if (each.canRead(getName())) {
                return each.readKeyValue(getName(), this);
            }
        }
        Log.warning("Not loaded, no reader for element " + getName());
        return null;
    }

    private static int indexOfSimpleName(List<Class<?>> types, String name) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getSimpleName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private Object readScalar() {
        String value = getAttribute("value");
        switch (getName()) {
            case "Boolean":
                return Boolean.valueOf(value);
            case "Integer":
                return Integer.valueOf(value);
            case "Long":
                return Long.valueOf(value);
            case "Float":
                return Float.valueOf(value);
            case "Double":
                return Double.valueOf(value);
            default:
                return value;
        }
    }

    /** The child elements of the given name, or all of them for a null name, in document order. */
    public List<PersistReader> getChildren(String name) {
        List<PersistReader> children = new ArrayList<PersistReader>();
        for (Node each = element.getFirstChild(); each != null; each = each.getNextSibling()) {
            if (each instanceof Element && (name == null || name.equals(each.getNodeName()))) {
                children.add(new PersistReader((Element) each));
            }
        }
        return children;
    }
}
