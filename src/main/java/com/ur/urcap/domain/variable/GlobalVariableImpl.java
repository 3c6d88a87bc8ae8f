package com.ur.urcap.domain.variable;

import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.variable.GlobalVariable;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;

/**
 * A global variable of the program, either new (created by the host's entity factory) or an
 * existing one; its initial expression is null until set.
 */
public class GlobalVariableImpl extends AbstractVariable implements GlobalVariable {
    private Expression initialExpression;

    public GlobalVariableImpl(String name, EntityFactory entityFactory, VariableLookupService variableLookupService) {
        super(entityFactory.createVariable(name), variableLookupService);
    }

    public GlobalVariableImpl(Variable variable, EntityFactory entityFactory, VariableLookupService variableLookupService) {
        super(variable, variableLookupService);
    }

    public Expression getInitialExpression() {
        return initialExpression;
    }

    public void setInitialExpression(Expression initialExpression) {
        this.initialExpression = initialExpression;
    }
}
