// Stand-in for the host program: finds the script generators of the installation and program nodes.
package com.ur.polyscope.scriptwriter;

public interface ScriptGeneratorLookup {
}
