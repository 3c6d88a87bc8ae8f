// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.contributable;

import com.ur.urcap.api.domain.program.nodes.ProgramNode;

public interface URCapProgramNode extends ProgramNode {
}
