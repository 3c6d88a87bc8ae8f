// Stand-in for the host program: the URScript being generated, line by line.
package com.ur.polyscope.scriptwriter;

public class ScriptWriter {

    /** A place in the generated script. */
    public static class ScriptPosition {
    }

    private final StringBuilder script = new StringBuilder();

    public void appendLine(String line) {
        script.append(line).append('\n');
    }

    public void comment(String text) {
        appendLine("# " + text);
    }

    @Override
    public String toString() {
        return script.toString();
    }
}
