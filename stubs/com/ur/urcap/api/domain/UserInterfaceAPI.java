// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.userinteraction.UserInteraction;

public interface UserInterfaceAPI {
    UserInteraction getUserInteraction();
}
