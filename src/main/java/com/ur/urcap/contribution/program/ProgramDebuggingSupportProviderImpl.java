package com.ur.urcap.contribution.program;

import javax.inject.Provider;

/**
 * Gives each program node configuration debugger permissions of its own.
 */
public class ProgramDebuggingSupportProviderImpl implements Provider<ProgramDebuggingSupportImpl> {
    @Override
    public ProgramDebuggingSupportImpl get() {
        return new ProgramDebuggingSupportImpl();
    }
}
