// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution.program;

public interface CreationContext {
    enum NodeCreationType {
        NEW, LOAD
    }

    NodeCreationType getNodeCreationType();
}
