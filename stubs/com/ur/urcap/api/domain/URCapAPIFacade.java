// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain;

public class URCapAPIFacade {
    // Both set by reflection when the framework starts.
    private static URCapAPI api;
    private static SystemAPI systemAPI;

    public static URCapAPI getURCapAPI() {
        return api;
    }
}
