package com.ur.urcap.contribution.program;

/**
 * A contribution that knows the factory of its program node.
 */
public interface NodeFactoryProvider {
    ProgramNodeFactory getNodeFactory();
}
