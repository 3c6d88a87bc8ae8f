// Stand-in for the host program: writes the script of a program node's children.
package com.ur.polyscope.scriptwriter;

public interface ChildrenScriptWriter {

    void writeChildren(ScriptWriter writer);
}
