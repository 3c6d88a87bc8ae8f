/*
 * A feature service that offers no features. Every lookup, getter and createFeature returns null,
 * and isFeatureRemoveAndUpdateAllowed always reports false. The setter and the deregister and
 * remove calls do nothing. Callers must handle null results, including getAllSpatialFeatures,
 * which returns null rather than an empty collection.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.geomfeature.BaseSpatialFeature;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.ToolSpatialFeature;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.valueobjects.value.ToolPosition;

import java.util.Collection;

public class NullFeatureService implements FeatureService {
   public SpatialFeatureReference getFeatureVariable(SpatialFeature feature) {
      return null;
   }

   public SpatialFeatureReference getFeatureReference(SpatialFeature feature) {
      return null;
   }

   public Collection<SpatialFeature> getAllSpatialFeatures() {
      return null;
   }

   public BaseSpatialFeature getBaseSpatialFeature() {
      return null;
   }

   public ToolSpatialFeature getToolSpatialFeature() {
      return null;
   }

   public SpatialFeatureReference getFeatureByName(String name) {
      return null;
   }

   public SpatialFeatureReference getFeatureByContributionInfo(ContributorInfo info) {
      return null;
   }

   public SpatialFeature getDelayedFeatureByContributionInfo(ContributorInfo info) {
      return null;
   }

   /**
    * No feature is created, so the name, pose and contributor info are ignored.
    */
   public SpatialFeature createFeature(String suggestedName, ToolPosition pose, ContributorInfo info) {
      return null;
   }

   /**
    * Stays false even after setFeatureRemoveAndUpdateAllowed(true), because that setter stores
    * nothing.
    */
   public boolean isFeatureRemoveAndUpdateAllowed() {
      return false;
   }

   public void setFeatureRemoveAndUpdateAllowed(boolean allowed) {
   }

   public void deregisterFeature(SpatialFeature dereferenceInUnderwayInstallation) {
   }

   public void removeDelayedFeature(SpatialFeature delayedFeature) {
   }
}
