// Stand-in for the host program: brackets the script of a node; a node whose script was begun but never ended
// (its generation failed) has a script error.
package com.ur.polyscope.scriptwriter;

public class ScriptGenerator {

    private ScriptGeneratorLookup lookup;
    private boolean begunNotEnded;

    public void setScriptGeneratorLookup(ScriptGeneratorLookup lookup) {
        this.lookup = lookup;
    }

    public void scriptBegin(ScriptGenerator generator, ScriptWriter writer) {
        generator.begunNotEnded = true;
    }

    public void scriptEnd(ScriptGenerator generator, ScriptWriter writer) {
        generator.begunNotEnded = false;
    }

    public boolean hasScriptError() {
        return begunNotEnded;
    }
}
