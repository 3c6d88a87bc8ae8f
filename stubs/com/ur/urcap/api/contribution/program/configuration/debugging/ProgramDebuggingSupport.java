// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution.program.configuration.debugging;

public interface ProgramDebuggingSupport {
    void setAllowPauseOnNode(boolean allow);

    void setAllowPauseOnChildNodes(boolean allow);

    void setAllowStartFromNode(boolean allow);

    void setAllowStartFromChildNode(boolean allow);
}
