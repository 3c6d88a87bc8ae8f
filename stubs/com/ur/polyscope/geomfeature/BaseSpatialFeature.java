// Stand-in for the host program: the robot's base feature.
package com.ur.polyscope.geomfeature;

public interface BaseSpatialFeature extends SpatialFeature {
}
