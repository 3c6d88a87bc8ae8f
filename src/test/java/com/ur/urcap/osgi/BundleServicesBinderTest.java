/*
 * Checks that BundleServicesBinder, with a URCapLicenseFilter as its only start filter, starts
 * only the URCap bundles that carry no licence header, working on a FakeFramework.
 */
package com.ur.urcap.osgi;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.license.URCapLicenseFilter;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.urcap.osgi.infrastructure.FakeFramework;

import java.util.Collections;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class BundleServicesBinderTest {

    @Test
    public void aURCapThatNeedsALicenceNeverStartsSinceTheRobotHoldsNone() {
        FakeFramework framework = new FakeFramework();
        Bundle gripper = framework.bundle("com.example.gripper", "1.0.0");
        framework.bundle("com.example.camera", "1.0.0", URCapLicenseFilter.LICENSE_HEADER, "yes");
        BundleServicesBinder binder = new BundleServicesBinder(GenerationService.Generation.G5, null, framework.context);
        // Assigning the field directly replaces whatever start filters the binder had.
        binder.urCapStartFilters = Collections.singleton(new URCapLicenseFilter());
        assertEquals(Collections.singletonList(gripper), binder.startURCapBundles(framework.context));
        // The call record shows that camera, which has the licence header, is never started.
        assertEquals("[start com.example.gripper 1.0.0]", framework.calls.toString());
    }
}
