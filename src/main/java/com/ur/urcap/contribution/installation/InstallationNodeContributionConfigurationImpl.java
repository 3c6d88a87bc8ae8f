package com.ur.urcap.contribution.installation;

import com.ur.urcap.api.contribution.installation.ContributionConfiguration;

/**
 * The configuration a Swing installation node service gets before its contribution is created.
 */
public class InstallationNodeContributionConfigurationImpl implements ContributionConfiguration {
}
