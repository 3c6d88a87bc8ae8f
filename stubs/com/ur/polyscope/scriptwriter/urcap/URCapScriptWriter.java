// Stand-in for the host program: the URCap API's script writer, writing into the host's script.
package com.ur.polyscope.scriptwriter.urcap;

import com.ur.polyscope.scriptwriter.ScriptWriter;

public class URCapScriptWriter implements com.ur.urcap.api.domain.script.ScriptWriter {

    private final ScriptWriter writer;

    public URCapScriptWriter(ScriptWriter writer) {
        this.writer = writer;
    }

    @Override
    public void appendLine(String line) {
        writer.appendLine(line);
    }
}
