package com.ur.urcap.domain.variable;

import com.ur.polyscope.program.variables.VariableConverter;
import com.ur.view.variables.core.Variable;

/**
 * Gives the host the variable behind a URCap variable; null for a variable the framework did not
 * make.
 */
public class VariableConverterImpl implements VariableConverter {

    @Override
    public Variable toHostVariable(com.ur.urcap.api.domain.variable.Variable variable) {
        return variable instanceof AbstractVariable ? ((AbstractVariable) variable).getVariable() : null;
    }
}
