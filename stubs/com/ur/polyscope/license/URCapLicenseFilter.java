// Stand-in for the host program: the robot's URCap licences. It holds none, so a URCap that asks for a licence
// (manifest header URCap-License) is not allowed to start.
package com.ur.polyscope.license;

import com.ur.polyscope.urcaps.URCapStartFilter;

import org.osgi.framework.Bundle;

public class URCapLicenseFilter implements URCapStartFilter {

    public static final String LICENSE_HEADER = "URCap-License";

    /** True when the bundle asks for a licence that the robot does not hold. */
    public static boolean lacksLicense(Bundle bundle) {
        return bundle.getHeaders().get(LICENSE_HEADER) != null;
    }

    @Override
    public boolean allowStart(Bundle bundle) {
        return !lacksLicense(bundle);
    }
}
