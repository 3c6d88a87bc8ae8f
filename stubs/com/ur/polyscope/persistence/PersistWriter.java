// Stand-in for the host program: writes one element of an XML document being saved.
package com.ur.polyscope.persistence;

import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.polyscope.valueobjects.SimpleValue;
import com.ur.util.logging.Log;

import java.lang.reflect.Array;
import java.util.Set;

import org.w3c.dom.Element;

public class PersistWriter {

    private final Element element;

    public PersistWriter(Element element) {
        this.element = element;
    }

    /** A null value writes no attribute; it reads back as "". */
    public void setAttribute(String name, String value) {
        if (value != null) {
            element.setAttribute(name, value);
        }
    }

    /**
     * Writes one value of a data model under its key: {@code <Integer key="k" value="5"/>} for a boolean, number or
     * text, {@code <Array key="k" type="int"><Integer value="5"/></Array>} for an array of them,
     * {@code <SimpleValue key="k" type="Length" value="0.5 M"/>} for a simple value; any other value is written by the
     * first extension that can write it.
     */
    public void addValue(String key, Object value, Set<DataModelWriter> writers) {
        Class<?> itemType = value.getClass().getComponentType();
        if (PersistReader.SCALARS.contains(value.getClass())) {
            addScalar(value).setAttribute("key", key);
        } else if (PersistReader.ITEMS.contains(itemType)) {
            PersistWriter array = addChild(PersistReader.ARRAY);
            array.setAttribute("key", key);
            array.setAttribute("type", itemType.getSimpleName());
            for (int i = 0; i < Array.getLength(value); i++) {
                array.addScalar(Array.get(value, i));
            }
        } else if (value instanceof SimpleValue) {
            PersistWriter element = addChild(PersistReader.SIMPLE_VALUE);
            element.setAttribute("key", key);
            element.setAttribute("type", value.getClass().getSimpleName());
            element.setAttribute("value", value.toString());
        } else {
            for (DataModelWriter each : writers) {
                if (each.canWrite(value)) {
                    each.write(key, value, this);
                    return;
                }
            }
            Log.warning("Not saved, no writer for " + value.getClass().getName() + ": " + key);
        }
    }

    private PersistWriter addScalar(Object value) {
        PersistWriter element = addChild(value.getClass().getSimpleName());
        element.setAttribute("value", String.valueOf(value));
        return element;
    }

    public PersistWriter addChild(String name) {
        Element child = element.getOwnerDocument().createElement(name);
        element.appendChild(child);
        return new PersistWriter(child);
    }
}
