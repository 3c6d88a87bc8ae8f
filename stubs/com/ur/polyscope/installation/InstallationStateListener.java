// Stand-in for the host program: told when an installation has been loaded; Template does nothing by default.
package com.ur.polyscope.installation;

public interface InstallationStateListener {

    void installationLoaded(Installation installation);

    class Template implements InstallationStateListener {

        @Override
        public void installationLoaded(Installation installation) {
        }
    }
}
