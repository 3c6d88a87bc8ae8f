// Stand-in for the host program: a tree entry that stands for an installation node.
package com.ur.polyscope.installation;

public interface InstallationNodeInfo {

    InstallationNode getInstallationNode();
}
