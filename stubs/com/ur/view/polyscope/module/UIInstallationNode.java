// Stand-in for the host program: an entry of the installation tree, for one installation (node).
package com.ur.view.polyscope.module;

public class UIInstallationNode {

    private final Object installation;

    public UIInstallationNode(String id, Object installation) {
        this.installation = installation;
    }

    public Object getInstallation() {
        return installation;
    }

    public boolean hasWarning() {
        return false;
    }
}
