// Stand-in for the host program: a program's reference to an installation variable, whose value the installation keeps.
package com.ur.view.variables;

import com.ur.view.variables.core.Variable;

public class InstallationVariableReference extends Variable {

    public InstallationVariableReference(String name) {
        super(name);
    }
}
