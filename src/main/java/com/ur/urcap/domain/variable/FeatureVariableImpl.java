/*
 * Wraps a host variable that stands for a feature, as readValue in AbstractVariable builds it for
 * type feature; naming and resolving come from the base class.
 */
package com.ur.urcap.domain.variable;

import com.ur.urcap.api.domain.variable.FeatureVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;

/**
 * The variable of a feature marked as variable.
 */
public class FeatureVariableImpl extends AbstractVariable implements FeatureVariable {

    public FeatureVariableImpl(Variable variable, EntityFactory entityFactory, VariableLookupService variableLookupService) {
        super(variable, variableLookupService);
    }
}
