// Stand-in for the host program: finds the program's named entities (variables, features, pins), in memory; the host gives
// it their collection, and the open program's global variables (those its URCap nodes keep in their data) are listed too.
package com.ur.view.variables.domain;

import com.google.inject.Inject;
import com.ur.polyscope.program.variables.VariableConverter;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.urcap.api.domain.variable.GlobalVariable;
import com.ur.util.Optional;
import com.ur.view.variables.core.Variable;

import gui.polyscope.DashBoard;
import gui.program.ContributableProgramNode;
import gui.program.services.GeomFeatureVariable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VariableLookupService {

    private final Collection<NamedEntity> namedEntities;
    private VariableConverter variableConverter;

    public VariableLookupService(Collection<NamedEntity> namedEntities) {
        this.namedEntities = namedEntities;
    }

    /** The host variable behind a URCap's variable, once the framework bound it; without it no program variable is listed. */
    @Inject(optional = true)
    public void setVariableConverter(VariableConverter variableConverter) {
        this.variableConverter = variableConverter;
    }

    /** The given entities, then the program's global variables, one a name. */
    public Collection<NamedEntity> getAllNamedEntities() {
        if (variableConverter == null || DashBoard.getProgram() == null) {
            return namedEntities;
        }
        Map<String, NamedEntity> variables = new LinkedHashMap<String, NamedEntity>();
        for (Enumeration<?> nodes = DashBoard.getProgram().breadthFirstEnumeration(); nodes.hasMoreElements();) {
            Object node = nodes.nextElement();
            if (node instanceof ContributableProgramNode) {
                Iterator<Map.Entry<String, Object>> values = ((ContributableProgramNode) node).getContribution().getProgramNodeModel().getTypedIterator();
                while (values.hasNext()) {
                    Object value = values.next().getValue();
                    if (value instanceof GlobalVariable) {
                        Variable variable = variableConverter.toHostVariable((GlobalVariable) value);
                        variables.putIfAbsent(variable.getName(), variable);
                    }
                }
            }
        }
        List<NamedEntity> all = new ArrayList<NamedEntity>(namedEntities);
        all.addAll(variables.values());
        return all;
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
