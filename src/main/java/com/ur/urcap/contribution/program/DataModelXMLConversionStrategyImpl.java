package com.ur.urcap.contribution.program;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.polyscope.urcaps.domain.Pair;
import com.ur.urcap.contribution.DataModelXMLConversionStrategy;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * One element per value, as the host's persistence writes a value: booleans, numbers, strings,
 * arrays of them and simple values itself, other values by the first DataModelWriter that can
 * write them; other elements are read by the first DataModelReader that can read them.
 */
public class DataModelXMLConversionStrategyImpl implements DataModelXMLConversionStrategy {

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
                writer.addValue(entry.getKey(), entry.getValue(), writers);
            }
        }
    }

    @Override
    public TypedOptionsSection unmarshal(PersistReader reader) {
        TypedOptionsSection dataModel = new TypedOptionsSection();
        for (PersistReader each : reader.getChildren(null)) {
            Pair<String, Object> keyValue = each.readValue(readers);
            if (keyValue != null) {
                dataModel.put(keyValue.getKey(), keyValue.getValue());
            }
        }
        return dataModel;
    }
}
