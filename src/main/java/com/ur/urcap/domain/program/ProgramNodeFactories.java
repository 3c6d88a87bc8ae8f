package com.ur.urcap.domain.program;

import com.ur.urcap.contribution.program.ProgramNodeFactory;

import java.util.Map;

/**
 * The node factories of the URCaps' program node services, by service class.
 */
public interface ProgramNodeFactories {
    Map<Class, ProgramNodeFactory> getURCapProgramNodeFactories();
}
