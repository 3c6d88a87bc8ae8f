// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.program.nodes.ProgramNodeFactory;
import com.ur.urcap.api.domain.program.structure.TreeNode;

public interface ProgramModel {
    ProgramNodeFactory getProgramNodeFactory();

    TreeNode getRootTreeNode(ProgramNodeContribution programNodeContribution);
}
