// Stand-in for the host program: a waypoint of the program, named by the naming service.
package com.ur.polyscope.program.nodes.waypoint;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

public interface WaypointNode extends NamedEntity {

    void setName(String name);
}
