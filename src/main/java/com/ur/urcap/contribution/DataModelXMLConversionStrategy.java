package com.ur.urcap.contribution;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.domain.DataModelWriter;

import java.util.Set;

/**
 * Writes a URCap data model as child elements of an XML element and reads it back.
 */
public interface DataModelXMLConversionStrategy {
    /**
     * Values the strategy cannot write itself go to the first writer that can write them.
     */
    void marshal(TypedDictionary dataModel, PersistWriter writer, Set<DataModelWriter> writers);

    TypedOptionsSection unmarshal(PersistReader reader);
}
