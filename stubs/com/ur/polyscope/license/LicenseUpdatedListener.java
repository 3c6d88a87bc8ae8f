// Stand-in for the host program: told when the robot's licences change.
package com.ur.polyscope.license;

public interface LicenseUpdatedListener {

    void onLicenseUpdated();
}
