// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution;

public interface URCapProgramNodeService {
    String getId();

    void configureContribution(ProgramNodeConfiguration configuration);

    boolean isDeprecated();

    boolean isChildrenAllowed();

    boolean isUserInsertable();
}
