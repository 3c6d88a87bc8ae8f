// Stand-in for the host program: finds the program's named entities (variables, features, pins), in memory; the host gives it their collection.
package com.ur.view.variables.domain;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.util.Optional;
import com.ur.view.variables.core.Variable;

import gui.program.services.GeomFeatureVariable;

import java.util.Collection;

public class VariableLookupService {

    private final Collection<NamedEntity> namedEntities;

    public VariableLookupService(Collection<NamedEntity> namedEntities) {
        this.namedEntities = namedEntities;
    }

    public Collection<NamedEntity> getAllNamedEntities() {
        return namedEntities;
    }

    public GeomFeature featureByName(String name) {
        for (NamedEntity entity : namedEntities) {
            if (entity instanceof GeomFeature && entity.getName().equals(name)) {
                return (GeomFeature) entity;
            }
        }
        return null;
    }

    public Optional<Variable> getVariableFromNamedEntity(GeomFeature feature) {
        for (NamedEntity entity : namedEntities) {
            if (entity instanceof GeomFeatureVariable && ((GeomFeatureVariable) entity).getFeature() == feature) {
                return Optional.<Variable>of((Variable) entity);
            }
        }
        return Optional.empty();
    }
}
