package com.ur.urcap.contribution;

import com.ur.urcap.api.contribution.InstallationNodeContribution;

/**
 * Extension point behind URCapAPI.getInstallationNode(Class): a source of installation node
 * contributions by type.
 */
public interface GetContribution {
    /**
     * The contribution of the given type, or null if this source has none.
     */
    InstallationNodeContribution getContribution(Class<?> type);
}
