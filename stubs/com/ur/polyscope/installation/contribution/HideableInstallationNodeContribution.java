// Stand-in for the host program: an installation node contribution that can keep itself out of the tree.
package com.ur.polyscope.installation.contribution;

public interface HideableInstallationNodeContribution {

    boolean isHidden();
}
