// Stand-in for the host program: a variable of the program.
package com.ur.view.variables.core;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

public class Variable implements NamedEntity {

    private final String name;

    public Variable(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
