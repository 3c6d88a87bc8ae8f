// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.function;

import com.ur.urcap.api.domain.URCapInfo;

public interface Function {
    String getName();

    URCapInfo getProvidingURCapInfo();
}
