// Stand-in for the host program: named entities gathered from the program.
package com.ur.polyscope.viewfacade.naming;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NamedEntityCollection {

    private final List<NamedEntity> entities = new ArrayList<NamedEntity>();

    public void add(NamedEntity entity) {
        entities.add(entity);
    }

    /** A new collection of the gathered entities, each once. */
    public Collection getFilteredCollection() {
        Collection<Object> filtered = new ArrayList<Object>();
        for (NamedEntity entity : entities) {
            if (!filtered.contains(entity)) {
                filtered.add(entity);
            }
        }
        return filtered;
    }
}
