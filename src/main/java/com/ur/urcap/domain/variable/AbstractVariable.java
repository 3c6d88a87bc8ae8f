package com.ur.urcap.domain.variable;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.urcap.api.domain.variable.Variable;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.services.GeomFeatureVariable;

/**
 * A URCap API variable backed by a host variable. A variable stored in a data model is the element
 * {@code <Variable key="..." name="..." type="global|installation|feature"/>}.
 */
public abstract class AbstractVariable implements Variable {
    private static final String NODE_NAME = "Variable";

    private final com.ur.view.variables.core.Variable variable;
    private final VariableLookupService variableLookupService;

    protected AbstractVariable(com.ur.view.variables.core.Variable variable, VariableLookupService variableLookupService) {
        this.variable = variable;
        this.variableLookupService = variableLookupService;
    }

    public com.ur.view.variables.core.Variable getVariable() {
        return variable;
    }

    public String getDisplayName() {
        return variable.getName();
    }

    /**
     * True while the program has a variable of the same kind and name, e.g. after a reload.
     */
    public boolean isResolvable() {
        for (NamedEntity entity : variableLookupService.getAllNamedEntities()) {
            if (entity.getClass() == variable.getClass() && entity.getName().equals(variable.getName())) {
                return true;
            }
        }
        return false;
    }

    static boolean canRead(String nodeName) {
        return NODE_NAME.equals(nodeName);
    }

    static String readKey(PersistReader reader) {
        return reader.getAttribute("key");
    }

    /**
     * A feature variable gets a feature of its name; an unknown type gives a global variable.
     */
    static com.ur.view.variables.core.Variable readValue(PersistReader reader) {
        String name = reader.getAttribute("name");
        String type = reader.getAttribute("type");
        if ("installation".equals(type)) {
            return new InstallationVariableReference(name);
        } else if ("feature".equals(type)) {
            return new GeomFeatureVariable(new GeomFeature(name));
        }
        return new com.ur.view.variables.core.Variable(name);
    }
}
