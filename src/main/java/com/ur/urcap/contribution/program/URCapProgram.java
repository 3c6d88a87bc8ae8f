package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.contributions.URCap;

/**
 * Program side of a URCap: the node types it contributes to programs.
 */
public interface URCapProgram extends URCap {
    /**
     * The contribution, or null when the URCap has no program node service.
     */
    ProgramContribution getProgramContribution();
}
