// Stand-in for the host program: an extension that writes a value of a URCap data model that it knows.
package com.ur.polyscope.urcaps.domain;

import com.ur.polyscope.persistence.PersistWriter;

public interface DataModelWriter {

    boolean canWrite(Object value);

    void write(String key, Object value, PersistWriter writer);
}
