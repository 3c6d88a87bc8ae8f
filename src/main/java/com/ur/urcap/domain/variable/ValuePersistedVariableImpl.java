/*
 * Wraps the host variable behind an installation variable; its name, and whether it can still be
 * found, come from AbstractVariable, which looks it up by class and name.
 */
package com.ur.urcap.domain.variable;

import com.ur.urcap.api.domain.variable.ValuePersistedVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;

/**
 * An installation variable, whose value the installation keeps between runs.
 */
public class ValuePersistedVariableImpl extends AbstractVariable implements ValuePersistedVariable {

    public ValuePersistedVariableImpl(Variable variable, EntityFactory entityFactory, VariableLookupService variableLookupService) {
        super(variable, variableLookupService);
    }
}
