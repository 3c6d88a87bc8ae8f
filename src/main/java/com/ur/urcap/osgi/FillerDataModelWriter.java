package com.ur.urcap.osgi;

import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.urcaps.domain.DataModelWriter;

/**
 * Fills the DataModelWriter extension point so that its set is never empty; it writes no value
 * itself.
 */
class FillerDataModelWriter implements DataModelWriter {

    @Override
    public boolean canWrite(Object value) {
        return false;
    }

    @Override
    public void write(String key, Object value, PersistWriter writer) {
    }
}
