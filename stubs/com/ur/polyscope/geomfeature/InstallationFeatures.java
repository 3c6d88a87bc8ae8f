// Stand-in for the host program: the installation's features, in memory: the base, the tool and each created one until
// it is deregistered. Each is a named entity of the program; URCaps see them as API features.
package com.ur.polyscope.geomfeature;

import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.view.variables.domain.VariableLookupService;

import gui.geom.BaseView;
import gui.polyscope.setup.treenodes.geom.GeomPoseNodeContributed;
import gui.program.services.geom.GeomFeatureReferenceBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstallationFeatures implements FeatureService, FeatureWrapService {

    private final Map<SpatialFeature, GeomFeature> features = new LinkedHashMap<SpatialFeature, GeomFeature>();
    private final BaseSpatialFeature base = new BaseSpatialFeature() {
    };
    private final ToolSpatialFeature tool = new ToolSpatialFeature() {
    };
    /** The program's named entities: a feature is one while it is in the installation. */
    private final VariableLookupService namedEntities;
    /** The collection behind them, which the features join and leave (the lookup may list a copy of it). */
    private final Collection<NamedEntity> entities;
    private boolean removeAndUpdateAllowed = true;

    public InstallationFeatures(VariableLookupService namedEntities, Collection<NamedEntity> entities) {
        this.namedEntities = namedEntities;
        this.entities = entities;
        add(base, BaseView.getStandardName());
        add(tool, "Tool");
    }

    private void add(SpatialFeature feature, String name) {
        GeomFeature geomFeature = new GeomFeature(name);
        features.put(feature, geomFeature);
        entities.add(geomFeature);
    }

    /** A feature's variable has the feature's name, so the reference is the feature's. */
    @Override
    public SpatialFeatureReference getFeatureVariable(SpatialFeature feature) {
        return getFeatureReference(feature);
    }

    @Override
    public SpatialFeatureReference getFeatureReference(SpatialFeature feature) {
        GeomFeature geomFeature = features.get(feature);
        if (geomFeature == null) {
            throw new IllegalArgumentException("Not a feature of the installation: " + feature);
        }
        return new GeomFeatureReferenceBase(geomFeature);
    }

    @Override
    public Collection<SpatialFeature> getAllSpatialFeatures() {
        return new ArrayList<SpatialFeature>(features.keySet());
    }

    @Override
    public BaseSpatialFeature getBaseSpatialFeature() {
        return base;
    }

    @Override
    public ToolSpatialFeature getToolSpatialFeature() {
        return tool;
    }

    @Override
    public SpatialFeatureReference getFeatureByName(String name) {
        SpatialFeature feature = find(name);
        return feature == null ? null : getFeatureReference(feature);
    }

    @Override
    public SpatialFeatureReference getFeatureByContributionInfo(ContributorInfo info) {
        for (SpatialFeature each : features.keySet()) {
            if (each instanceof GeomPoseNodeContributed && ((GeomPoseNodeContributed) each).getContributorInfo().equals(info)) {
                return getFeatureReference(each);
            }
        }
        return null;
    }

    /** A feature is created at once, never delayed. */
    @Override
    public SpatialFeature getDelayedFeatureByContributionInfo(ContributorInfo info) {
        return null;
    }

    /** The suggested name, or with the lowest number ("_1", "_2" ...) that makes it unique. */
    @Override
    public SpatialFeature createFeature(String suggestedName, ToolPosition pose, ContributorInfo info) {
        String name = suggestedName;
        for (int number = 1; find(name) != null; number++) {
            name = suggestedName + "_" + number;
        }
        SpatialFeature feature = new GeomPoseNodeContributed(info);
        add(feature, name);
        return feature;
    }

    @Override
    public boolean isFeatureRemoveAndUpdateAllowed() {
        return removeAndUpdateAllowed;
    }

    @Override
    public void setFeatureRemoveAndUpdateAllowed(boolean allowed) {
        removeAndUpdateAllowed = allowed;
    }

    @Override
    public void deregisterFeature(SpatialFeature feature) {
        entities.remove(features.remove(feature));
    }

    @Override
    public void removeDelayedFeature(SpatialFeature delayedFeature) {
    }

    /** The feature of the installation with the API feature's name, or null. */
    @Override
    public SpatialFeature unwrapFeature(Feature feature) {
        return find(feature.getName());
    }

    @Override
    public Feature wrapFeature(SpatialFeatureReference reference) {
        final GeomFeature geomFeature = ((GeomFeatureReferenceBase) reference).getFeature();
        return new Feature() {
            @Override
            public String getName() {
                return geomFeature.getName();
            }

            @Override
            public boolean isVariable() {
                return namedEntities.getVariableFromNamedEntity(geomFeature).isPresent();
            }

            @Override
            public boolean isResolvable() {
                return features.containsValue(geomFeature);
            }
        };
    }

    private SpatialFeature find(String name) {
        for (Map.Entry<SpatialFeature, GeomFeature> each : features.entrySet()) {
            if (each.getValue().getName().equals(name)) {
                return each.getKey();
            }
        }
        return null;
    }
}
