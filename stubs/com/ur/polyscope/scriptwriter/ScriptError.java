// Stand-in for the host program: an error in the generated script, with the node it came from and extra labels.
package com.ur.polyscope.scriptwriter;

public class ScriptError {

    private final StringBuilder text;

    public ScriptError(String nodeType, String nodeName) {
        text = new StringBuilder(nodeType + " " + nodeName);
    }

    public void addLabel(String label, String value) {
        text.append(", ").append(label).append(" ").append(value);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
