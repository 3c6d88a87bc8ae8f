// Stand-in for the host program: where the host finds the provider of URCap contributions.
package com.ur.polyscope.installation.contribution;

import javax.inject.Singleton;

@Singleton
public class ContributionContext {

    private ContributionProvider contributionProvider;

    public void setContributionProvider(ContributionProvider contributionProvider) {
        this.contributionProvider = contributionProvider;
    }
}
