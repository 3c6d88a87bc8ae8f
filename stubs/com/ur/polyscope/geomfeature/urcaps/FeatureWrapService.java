// Stand-in for the host program: turns the host's features into URCap API features and back.
package com.ur.polyscope.geomfeature.urcaps;

import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.urcap.api.domain.feature.Feature;

public interface FeatureWrapService {
    SpatialFeature unwrapFeature(Feature feature);

    Feature wrapFeature(SpatialFeatureReference reference);
}
