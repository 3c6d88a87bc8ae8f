// Stand-in for the host program: a reference to a feature that follows it through installation changes.
package com.ur.polyscope.geomfeature;

public interface SpatialFeatureReference {
}
