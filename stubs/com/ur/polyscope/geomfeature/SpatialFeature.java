// Stand-in for the host program: a feature of the installation in space.
package com.ur.polyscope.geomfeature;

public interface SpatialFeature {
}
