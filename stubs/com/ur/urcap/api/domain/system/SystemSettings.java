// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.system;

import com.ur.urcap.api.domain.system.localization.Localization;

public interface SystemSettings {
    Localization getLocalization();
}
