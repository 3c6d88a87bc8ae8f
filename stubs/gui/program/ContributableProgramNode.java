// Stand-in for the host program: a program node whose content a contribution (a URCap) gives.
package gui.program;

public class ContributableProgramNode {

    public void referencesChanged() {
    }
}
