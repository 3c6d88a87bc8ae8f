package com.ur.urcap.contribution.program;

import java.util.Collection;

/**
 * The program node types of a URCap, one factory for each.
 */
public class ProgramContribution {
    private final Collection<ProgramNodeFactory> programNodeFactories;

    public ProgramContribution(Collection<ProgramNodeFactory> programNodeFactories) {
        this.programNodeFactories = programNodeFactories;
    }

    public Collection<ProgramNodeFactory> getProgramNodeFactories() {
        return programNodeFactories;
    }
}
