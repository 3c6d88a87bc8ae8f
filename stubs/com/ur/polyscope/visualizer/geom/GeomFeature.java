// Stand-in for the host program: a geometric feature (plane, point, line) of the installation.
package com.ur.polyscope.visualizer.geom;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

public class GeomFeature implements NamedEntity {

    private final String name;

    public GeomFeature(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
