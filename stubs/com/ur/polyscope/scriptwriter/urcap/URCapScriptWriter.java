// Stand-in for the host program: the URCap API's script writer, writing into the host's script.
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.polyscope.scriptwriter.ChildrenScriptWriter;
import com.ur.polyscope.scriptwriter.ScriptWriter;

public class URCapScriptWriter implements com.ur.urcap.api.domain.script.ScriptWriter {

    private final ScriptWriter writer;
    private final ChildrenScriptWriter children;

    public URCapScriptWriter(ScriptWriter writer) {
        this(writer, null);
    }

    /** A writer for a program node; children (null for none) writes the script of the node's children. */
    public URCapScriptWriter(ScriptWriter writer, ChildrenScriptWriter children) {
        this.writer = writer;
        this.children = children;
    }

    @Override
    public void appendLine(String line) {
        writer.appendLine(line);
    }

    @Override
    public void writeChildren() {
        if (children != null) {
            children.writeChildren(writer);
        }
    }
}
