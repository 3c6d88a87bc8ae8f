package com.ur.urcap.contribution.installation;

import com.ur.swing.CardPanel;
import com.ur.urcap.contribution.GetCurrentCardStrategy;

/**
 * Claims the URCaps installation tab while it shows a URCap's contribution, whose bundle is that of
 * the contribution's node service.
 */
public class GetInstallationContributionStrategy implements GetCurrentCardStrategy {

    @Override
    public boolean hasContribution(CardPanel panel) {
        return panel instanceof URCapsInstallationTab
                && ((URCapsInstallationTab) panel).getCurrentURCapInstallationContribution() != null;
    }

    @Override
    public Class<?> getClassFromBundle(CardPanel panel) {
        return ((URCapsInstallationTab) panel).getCurrentURCapInstallationContribution().getInstallationNodeServiceClass();
    }
}
