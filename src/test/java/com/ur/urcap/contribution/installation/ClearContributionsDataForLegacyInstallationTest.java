/*
 * Checks which installations have their URCap contribution data cleared before loading. A proxy
 * installation module records the name of each method called on it, so the number of calls during
 * one preLoad shows whether clearing happened.
 */
package com.ur.urcap.contribution.installation;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.version.Version;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.module.installation.InstallationModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ClearContributionsDataForLegacyInstallationTest {

    @Test
    public void dataIsClearedWhenLastSavedBefore32AndCreatedBefore31() {
        final List<String> calls = new ArrayList<>();
        InstallationContributionsProvider modules = new InstallationContributionsProvider();
        modules.registerModule(InstalledURCaps.proxy(InstallationModule.class, (proxy, method, arguments) -> calls.add(method.getName())));
        ClearContributionsDataForLegacyInstallation clear = new ClearContributionsDataForLegacyInstallation(modules);
        // Each number packs major and minor as two digits: {29, 31} means created 2.9.0 and saved
        // 3.1.0. Only pairs saved before 3.2 and created before 3.1 expect a clear, for example
        // (1.8, 3.0) but not (3.1, 3.1).
        int[][] createdAndSaved = {{29, 31}, {30, 31}, {31, 31}, {29, 32}, {29, 33}, {18, 30}};
        List<Integer> cleared = new ArrayList<>();
        for (int[] each : createdAndSaved) {
            Version created = new Version(each[0] / 10, each[0] % 10, 0);
            Version saved = new Version(each[1] / 10, each[1] % 10, 0);
            // Reset for each pair, so the count covers only that one preLoad.
            calls.clear();
            clear.preLoad(new Installation(), new Installation(new VersionMetaData(created, saved)));
            cleared.add(calls.size());
        }
        assertEquals(Arrays.asList(1, 1, 0, 0, 0, 1), cleared);
    }
}
