// Stand-in for the host program: the robot's tool feature.
package com.ur.polyscope.geomfeature;

public interface ToolSpatialFeature extends SpatialFeature {
}
