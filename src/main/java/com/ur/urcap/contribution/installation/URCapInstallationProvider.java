package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.contributions.URCapInformation;

import java.util.List;

/**
 * Source of the installation nodes of the installed URCaps, and of the nodes standing in for saved
 * data whose URCap is not installed.
 */
public interface URCapInstallationProvider {
    /**
     * A new list on every call; the caller may change it.
     */
    List<URCapInstallation> getInstallationContributions();

    URCapInstallation createMissingUrcap(String id, URCapInformation urCapInformation, TypedOptionsSection section, MissingURCapInstallationNode.Callback callback);
}
