// Stand-in for the host program: gives the host variable behind a URCap API variable.
package com.ur.polyscope.program.variables;

import com.ur.view.variables.core.Variable;

public interface VariableConverter {
    Variable toHostVariable(com.ur.urcap.api.domain.variable.Variable variable);
}
