// Stand-in for the host program: the features (planes, points, lines) of the installation.
package com.ur.polyscope.geomfeature;

import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.valueobjects.value.ToolPosition;

import java.util.Collection;

public interface FeatureService {

    SpatialFeatureReference getFeatureVariable(SpatialFeature feature);

    SpatialFeatureReference getFeatureReference(SpatialFeature feature);

    Collection<SpatialFeature> getAllSpatialFeatures();

    BaseSpatialFeature getBaseSpatialFeature();

    ToolSpatialFeature getToolSpatialFeature();

    SpatialFeatureReference getFeatureByName(String name);

    SpatialFeatureReference getFeatureByContributionInfo(ContributorInfo info);

    SpatialFeature getDelayedFeatureByContributionInfo(ContributorInfo info);

    SpatialFeature createFeature(String suggestedName, ToolPosition pose, ContributorInfo info);

    boolean isFeatureRemoveAndUpdateAllowed();

    void setFeatureRemoveAndUpdateAllowed(boolean allowed);

    void deregisterFeature(SpatialFeature feature);

    void removeDelayedFeature(SpatialFeature delayedFeature);
}
