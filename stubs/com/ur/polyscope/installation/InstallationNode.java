// Stand-in for the host program: a node of the installation, which adds its part to the script's preamble.
package com.ur.polyscope.installation;

import com.ur.polyscope.scriptwriter.ScriptError;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;

public abstract class InstallationNode {

    private ScriptGenerator scriptGenerator = new ScriptGenerator();

    public abstract String getTypeName();

    public abstract ScriptWriter generatePreambleScript(ScriptWriter writer);

    public ScriptGenerator getScriptGenerator() {
        return scriptGenerator;
    }

    public void clearErrors() {
        scriptGenerator = new ScriptGenerator();
    }

    public ScriptError createScriptError(ScriptWriter.ScriptPosition position) {
        return new ScriptError("Installation", getTypeName());
    }
}
