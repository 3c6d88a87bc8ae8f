package com.ur.urcap.contribution.program;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.polyscope.urcaps.domain.Pair;
import com.ur.polyscope.valueobjects.SimpleValue;
import com.ur.urcap.contribution.DataModelXMLConversionStrategy;
import com.ur.util.logging.Log;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * One element per value: {@code <Integer key="k" value="5"/>} for booleans, numbers and strings,
 * {@code <Array key="k" type="int"><Integer value="5"/></Array>} for arrays of them and
 * {@code <SimpleValue key="k" type="Length" value="0.5 M"/>} for lengths, speeds and the other simple values. Other
 * values are written by the first DataModelWriter that can write them, other elements read by the
 * first DataModelReader that can read them.
 */
public class DataModelXMLConversionStrategyImpl implements DataModelXMLConversionStrategy {
    private static final List<Class<?>> SCALARS = Arrays.<Class<?>>asList(Boolean.class, Integer.class, Long.class, Float.class, Double.class, String.class);
    private static final List<Class<?>> ITEMS = Arrays.<Class<?>>asList(boolean.class, int.class, long.class, float.class, double.class, String.class);
    private static final String ARRAY = "Array";
    private static final String SIMPLE_VALUE = "SimpleValue";

    private final Set<DataModelReader> readers;

    @Inject
    public DataModelXMLConversionStrategyImpl(Set<DataModelReader> readers) {
        this.readers = readers;
    }

    @Override
    public void marshal(TypedDictionary dataModel, PersistWriter writer, Set<DataModelWriter> writers) {
        for (Iterator<Map.Entry<String, Object>> entries = dataModel.getTypedIterator(); entries.hasNext();) {
            Map.Entry<String, Object> entry = entries.next();
            if (entry.getValue() != null) {
                marshal(entry.getKey(), entry.getValue(), writer, writers);
            }
        }
    }

    private void marshal(String key, Object value, PersistWriter writer, Set<DataModelWriter> writers) {
        if (SCALARS.contains(value.getClass())) {
            writeScalar(writer, value).setAttribute("key", key);
        } else if (ITEMS.contains(value.getClass().getComponentType())) {
            PersistWriter array = writer.addChild(ARRAY);
            array.setAttribute("key", key);
            array.setAttribute("type", value.getClass().getComponentType().getSimpleName());
            for (int i = 0; i < Array.getLength(value); i++) {
                writeScalar(array, Array.get(value, i));
            }
        } else if (value instanceof SimpleValue) {
            PersistWriter element = writer.addChild(SIMPLE_VALUE);
            element.setAttribute("key", key);
            element.setAttribute("type", value.getClass().getSimpleName());
            element.setAttribute("value", value.toString());
        } else {
            for (DataModelWriter each : writers) {
                if (each.canWrite(value)) {
                    each.write(key, value, writer);
                    return;
                }
            }
            Log.warning("Not saved, no writer for " + value.getClass().getName() + ": " + key);
        }
    }

    private static PersistWriter writeScalar(PersistWriter writer, Object value) {
        PersistWriter element = writer.addChild(value.getClass().getSimpleName());
        element.setAttribute("value", String.valueOf(value));
        return element;
    }

    @Override
    public TypedOptionsSection unmarshal(PersistReader reader) {
        TypedOptionsSection dataModel = new TypedOptionsSection();
        for (PersistReader each : reader.getChildren(null)) {
            if (ARRAY.equals(each.getName())) {
                dataModel.put(each.getAttribute("key"), readArray(each));
            } else if (SIMPLE_VALUE.equals(each.getName())) {
                dataModel.put(each.getAttribute("key"), SimpleValue.parse(each.getAttribute("type"), each.getAttribute("value")));
            } else if (isScalar(each.getName())) {
                dataModel.put(each.getAttribute("key"), readScalar(each));
            } else {
                readByExtension(each, dataModel);
            }
        }
        return dataModel;
    }

    private static boolean isScalar(String name) {
        for (Class<?> each : SCALARS) {
            if (each.getSimpleName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static Object readArray(PersistReader reader) {
        Class<?> itemType = String.class;
        for (Class<?> each : ITEMS) {
            if (each.getSimpleName().equals(reader.getAttribute("type"))) {
                itemType = each;
            }
        }
        List<PersistReader> items = reader.getChildren(null);
        Object array = Array.newInstance(itemType, items.size());
        for (int i = 0; i < items.size(); i++) {
            Array.set(array, i, readScalar(items.get(i)));
        }
        return array;
    }

    private static Object readScalar(PersistReader reader) {
        String value = reader.getAttribute("value");
        switch (reader.getName()) {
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

    private void readByExtension(PersistReader reader, TypedOptionsSection dataModel) {
        for (DataModelReader each : readers) {
            if (each.canRead(reader.getName())) {
                Pair<String, Object> keyValue = each.readKeyValue(reader.getName(), reader);
                dataModel.put(keyValue.getKey(), keyValue.getValue());
                return;
            }
        }
        Log.warning("Not loaded, no reader for element " + reader.getName());
    }
}
