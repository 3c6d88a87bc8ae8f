// Stand-in for the host program: the names of the program's entities, in memory; it keeps them unique by kind.
package com.ur.polyscope.viewfacade.naming;

import com.ur.polyscope.program.nodes.waypoint.WaypointNode;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class NamingService {

    private final Map<NamedEntity, String> names = new LinkedHashMap<NamedEntity, String>();

    /** The suggested name with the lowest number ("_1", "_2" ...) no registered entity of the type has. */
    public String makeUniqueName(Class type, String suggestedName) {
        for (int number = 1;; number++) {
            String name = suggestedName + "_" + number;
            if (!isTaken(type, name)) {
                return name;
            }
        }
    }

    private boolean isTaken(Class type, String name) {
        for (Map.Entry<NamedEntity, String> each : names.entrySet()) {
            if (type.isInstance(each.getKey()) && each.getValue().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** Gives the entity the name and registers it. */
    public void setNameOfEntity(NamedEntity entity, String name) {
        if (entity instanceof WaypointNode) {
            ((WaypointNode) entity).setName(name);
        }
        names.put(entity, name);
    }

    public void deregisterNamedEntity(NamedEntity entity) {
        names.remove(entity);
    }
}
