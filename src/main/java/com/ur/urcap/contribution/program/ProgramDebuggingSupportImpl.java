package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;

/**
 * The debugger permissions a URCap gives its program node type: whether the program may pause on
 * the node or below it, and start from the node or from a child. All are allowed until the URCap
 * says otherwise.
 */
public class ProgramDebuggingSupportImpl implements ProgramDebuggingSupport {
    private boolean pauseOnNode = true;
    private boolean pauseOnChildNodes = true;
    private boolean startFromNode = true;
    private boolean startFromChildNode = true;

    @Override
    public void setAllowPauseOnNode(boolean allow) {
        pauseOnNode = allow;
    }

    @Override
    public void setAllowPauseOnChildNodes(boolean allow) {
        pauseOnChildNodes = allow;
    }

    @Override
    public void setAllowStartFromNode(boolean allow) {
        startFromNode = allow;
    }

    @Override
    public void setAllowStartFromChildNode(boolean allow) {
        startFromChildNode = allow;
    }

    boolean canPauseOnNode() {
        return pauseOnNode;
    }

    boolean canPauseOnChildNodes() {
        return pauseOnChildNodes;
    }

    boolean canStartFromNode() {
        return startFromNode;
    }

    boolean canStartFromChildNode() {
        return startFromChildNode;
    }
}
