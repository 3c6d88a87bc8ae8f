/*
 * Checks proposed variable names, wraps native variables in the URCap-facing variable types, and
 * turns persisted variable nodes back into key and variable pairs. Both createGlobalVariable
 * overloads validate the name against legalName before building a GlobalVariableImpl, and the
 * two-argument form then sets its initial expression. createVariable chooses the wrapper from the
 * native variable's runtime type and is also used by readKeyValue when restoring saved data.
 * Parsing of persisted nodes is left to the static helpers on AbstractVariable.
 */
package com.ur.urcap.domain.variable;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.Pair;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.variable.GlobalVariable;
import com.ur.urcap.api.domain.variable.VariableException;
import com.ur.urcap.api.domain.variable.VariableFactory;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;
import gui.program.services.GeomFeatureVariable;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class VariableFactoryImpl implements VariableFactory, DataModelReader {
    private static final int MAX_VARIABLE_NAME_LENGTH = 15;
    /**
     * Expands to [a-zA-Z][a-zA-Z0-9_]{0,14}, which is a letter followed by up to 14 letters,
     * digits or underscores, so 1 to 15 characters in all; "count_1" matches, while "_count",
     * "1count" and any 16-character name do not.
     */
    private final Pattern legalName = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0,"+(MAX_VARIABLE_NAME_LENGTH - 1)+"}");

    private EntityFactory entityFactory;
    private VariableLookupService variableLookupService;


    @Inject
    public VariableFactoryImpl(EntityFactory entityFactory, VariableLookupService variableLookupService) {
        this.entityFactory = entityFactory;
        this.variableLookupService = variableLookupService;
    }

    @Override
    public GlobalVariable createGlobalVariable(String suggestedName) throws VariableException {
        // Null is rejected here instead of being passed to the matcher, and matches() requires the
        // whole string to fit the pattern, not just a prefix.
        if (suggestedName == null || !legalName.matcher(suggestedName).matches()) {
            throw new VariableException(String.format("Variable name %s is illegal", suggestedName));
        }
        return createGlobalVariableImpl(suggestedName);
    }

    @Override
    public GlobalVariable createGlobalVariable(String suggestedName, Expression initialValue)
            throws VariableException {
        // The cast holds because the single-argument overload returns what
        // createGlobalVariableImpl builds; the name check therefore runs before the initial
        // expression is set.
        GlobalVariableImpl globalVariable = (GlobalVariableImpl)createGlobalVariable(suggestedName);
        globalVariable.setInitialExpression(initialValue);
        return globalVariable;
    }

    /**
     * Installation variable references become value-persisted variables, geometry feature
     * variables become feature variables, and every other native type falls back to a global
     * variable.
     */
    public AbstractVariable createVariable(Variable nativeVariable) {
        if (nativeVariable instanceof InstallationVariableReference) {
            return new ValuePersistedVariableImpl(nativeVariable, entityFactory, variableLookupService);
        } else if (nativeVariable instanceof GeomFeatureVariable) {
            return new FeatureVariableImpl(nativeVariable, entityFactory, variableLookupService);
        }
        return new GlobalVariableImpl(nativeVariable, entityFactory, variableLookupService);
    }

    /**
     * Public and unchecked: callers reaching this directly bypass the legalName validation.
     */
    public GlobalVariableImpl createGlobalVariableImpl(String suggestedName) {
        return new GlobalVariableImpl(suggestedName, entityFactory, variableLookupService);
    }
    @Override
    public boolean canRead(String nodeName) {
        return AbstractVariable.canRead(nodeName);
    }

    @Override
    public Pair<String, Object> readKeyValue(String nodeName, PersistReader reader) {
        // Nodes this class cannot read yield null, and readKey is called before readValue on the
        // same reader.
        if (AbstractVariable.canRead(nodeName)) {
            String key = AbstractVariable.readKey(reader);
            Variable value = AbstractVariable.readValue(reader);

            return new Pair<String, Object>(key, createVariable(value));
        }
        return null;
    }
}
