// Stand-in for the host program: told before a loaded installation replaces the current one.
package com.ur.polyscope.installation.domain;

import com.ur.polyscope.installation.Installation;

public interface PreSetInstallation {

    void preLoad(Installation oldInstallation, Installation newInstallation);
}
