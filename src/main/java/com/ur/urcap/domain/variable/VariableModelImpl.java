/*
 * Exposes the installation's named entities to URCaps as Variable objects. getAll and get both
 * fetch every named entity from the lookup service and pass them to createVariables, which keeps
 * only native variables, wraps each through the factory, applies the filter and returns a HashSet
 * wrapped in an unmodifiable view. getFeatureVariable goes from a Feature to its wrapped spatial
 * feature, then to the geometry feature found by name, then to the variable attached to it. It
 * throws IllegalArgumentException when the geometry feature is missing and again when no variable
 * is attached to it.
 */
package com.ur.urcap.domain.variable;

import com.ur.polyscope.geomfeature.BaseSpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.util.Filter;
import com.ur.urcap.api.domain.variable.FeatureVariable;
import com.ur.urcap.api.domain.variable.Variable;
import com.ur.urcap.api.domain.variable.VariableFactory;
import com.ur.urcap.api.domain.variable.VariableModel;
import com.ur.util.Optional;
import com.ur.view.variables.domain.VariableLookupService;

import gui.geom.BaseView;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class VariableModelImpl implements VariableModel{

    private VariableLookupService variableLookupService;
    private VariableFactoryImpl variableFactory;
    private FeatureWrapService featureWrapService;

    /**
     * Lets getAll share the createVariables path with get while keeping every variable.
     */
    private Filter<Variable> acceptAllFilter = new Filter<Variable>() {

        public boolean accept(Variable t) {
            return true;
        }
    };

    @Inject
    public VariableModelImpl(VariableLookupService variableLookupService,
            VariableFactoryImpl variableFactory, FeatureWrapService featureWrapService) {
        this.variableLookupService = variableLookupService;
        this.variableFactory = variableFactory;
        this.featureWrapService = featureWrapService;
    }

    @Override
    public Collection<Variable> getAll() {
        Collection<NamedEntity> allNamedEntities = variableLookupService.getAllNamedEntities();
        Set<Variable> allVariables = createVariables(allNamedEntities, acceptAllFilter);
        return Collections.unmodifiableCollection(allVariables);
    }

    /**
     * Named entities that are not native variables are skipped, and duplicates collapse according
     * to the wrappers' equals and hashCode, with no ordering kept.
     */
    private Set<Variable> createVariables(Collection<NamedEntity> namedEntities, Filter<Variable> filter) {
        Set<Variable> variables = new HashSet<Variable>();
        for (NamedEntity namedEntity : namedEntities) {
            if (namedEntity instanceof com.ur.view.variables.core.Variable) {
                Variable variable = variableFactory.createVariable((com.ur.view.variables.core.Variable) namedEntity);
                // A null filter adds nothing, so get(null) returns an empty collection rather than
                // every variable.
                if (filter != null && filter.accept(variable)) {
                    variables.add(variable);
                }
            }
        }
        return variables;
    }

    @Override
    public Collection<Variable> get(Filter<Variable> filter) {
        Collection<NamedEntity> allNamedEntities = variableLookupService.getAllNamedEntities();
        Set<Variable> variables = createVariables(allNamedEntities, filter);
        // Each call builds fresh wrappers from the lookup service's current entities, so the
        // result is a read-only snapshot, not a live view.
        return Collections.unmodifiableCollection(variables);
    }

    @Override
    public VariableFactory getVariableFactory() {
        return variableFactory;
    }

    @Override
    public FeatureVariable getFeatureVariable(@NotNull Feature feature) {
        SpatialFeature inner = featureWrapService.unwrapFeature(feature);
        // A BaseSpatialFeature is looked up by the standard base name
        // instead of the feature's own name.
        String name = inner instanceof BaseSpatialFeature ? BaseView.getStandardName() : feature.getName();
        // Null means no geometry feature is registered under the resolved name.
        GeomFeature namedEntity = variableLookupService.featureByName(name);
        if (namedEntity == null) {
            throw new IllegalArgumentException("Feature not available");
        }
        // A geometry feature can exist without being marked as a variable; that case is reported
        // separately from a missing feature.
        Optional<com.ur.view.variables.core.Variable > variable = variableLookupService.getVariableFromNamedEntity(namedEntity);
        if (!variable.isPresent()) {
            throw new IllegalArgumentException("Feature not marked as variable");
        }
        // The cast relies on createVariable returning a feature wrapper for the variable attached
        // to a geometry feature.
        return (FeatureVariable) variableFactory.createVariable(variable.get());
    }
}
