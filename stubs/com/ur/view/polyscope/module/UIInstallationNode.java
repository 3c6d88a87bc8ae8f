// Stand-in for the host program: an entry of the installation tree, for one installation (node).
package com.ur.view.polyscope.module;

public class UIInstallationNode {

    private final String id;
    private final Object installation;

    public UIInstallationNode(String id, Object installation) {
        this.id = id;
        this.installation = installation;
    }

    public String getId() {
        return id;
    }

    public Object getInstallation() {
        return installation;
    }

    public boolean hasWarning() {
        return false;
    }
}
