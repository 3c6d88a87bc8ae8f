// Stand-in for the host program: changes the installation and counts the changes made to it.
package com.ur.polyscope.installation;

public class InstallationModifier {

    private int changes;

    public void changed() {
        changes++;
    }

    public int getChangeCount() {
        return changes;
    }
}
