package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.InstallationNodeContribution;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Gives the host the installation node contributions of the installed URCaps that are of a given
 * type, in the provider's order.
 */
public class URCapContributionProviderImpl implements ContributionProvider {
    private final URCapInstallationProvider provider;

    @Inject
    public URCapContributionProviderImpl(URCapInstallationProvider provider) {
        this.provider = provider;
    }

    @Override
    public <T> List<T> getContributions(Class<T> type) {
        List<T> contributions = new ArrayList<>();
        for (URCapInstallation each : provider.getInstallationContributions()) {
            InstallationNodeContribution contribution = each.getInstallationContribution().getUserContribution();
            if (type.isInstance(contribution)) {
                contributions.add(type.cast(contribution));
            }
        }
        return contributions;
    }
}
