// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.script;

public interface ScriptWriter {
    void appendLine(String line);

    void writeChildren();
}
