// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution.installation.swing;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

public interface SwingInstallationNodeService {
    String getTitle(Locale locale);

    void configureContribution(ContributionConfiguration configuration);

    SwingInstallationNodeView createView(ViewAPIProvider apiProvider);

    InstallationNodeContribution createInstallationNode(InstallationAPIProvider apiProvider, SwingInstallationNodeView view,
            DataModel model, CreationContext context);
}
