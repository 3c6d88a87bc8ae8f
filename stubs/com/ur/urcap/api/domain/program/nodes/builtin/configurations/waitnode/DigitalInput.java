// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode;

import com.ur.urcap.api.domain.io.DigitalIO;

public interface DigitalInput extends DigitalInputSelection {
    DigitalIO getInput();
}
