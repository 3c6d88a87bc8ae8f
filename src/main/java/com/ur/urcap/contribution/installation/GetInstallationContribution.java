package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.contribution.GetContribution;

import java.util.List;

import javax.inject.Inject;

/**
 * Finds the installation node contribution of an installed URCap that is of the type a URCap asks
 * for: the first one, or null.
 */
public class GetInstallationContribution implements GetContribution {
    private final URCapContributionProviderImpl contributionProvider;

    @Inject
    public GetInstallationContribution(URCapContributionProviderImpl contributionProvider) {
        this.contributionProvider = contributionProvider;
    }

    @Override
    public InstallationNodeContribution getContribution(Class<?> type) {
        List<?> contributions = contributionProvider.getContributions(type);
        return contributions.isEmpty() ? null : (InstallationNodeContribution) contributions.get(0);
    }
}
