// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.domain.script.ScriptWriter;

public interface InstallationNodeContribution {
    void openView();

    void closeView();

    void generateScript(ScriptWriter writer);
}
