// Stand-in for the host program: an extension that reads a value of a saved URCap data model.
package com.ur.polyscope.urcaps.domain;

import com.ur.polyscope.persistence.PersistReader;

public interface DataModelReader {
    boolean canRead(String nodeName);

    Pair<String, Object> readKeyValue(String nodeName, PersistReader reader);
}
