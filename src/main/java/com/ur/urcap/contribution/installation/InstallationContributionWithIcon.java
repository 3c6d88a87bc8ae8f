package com.ur.urcap.contribution.installation;

import javax.swing.Icon;

/**
 * An installation contribution that may carry an icon (null when it has none).
 */
public interface InstallationContributionWithIcon extends InstallationContribution {
    Icon getIcon();
}
