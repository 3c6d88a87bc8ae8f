/*
 * Describes a URCap as the installation sees it: its titles and bundle details, whether it is
 * third-party, its installation contribution and stored options section, a script generator, and a
 * hook to configure the installation.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;

public interface URCapInstallation extends URCap {
   String getTitle();

   String getBundleInfo();

   boolean isThirdPartyURCap();

   boolean hasInstallationContribution();

   InstallationContribution getInstallationContribution();

   TypedOptionsSection getInstallationModel();

   void setInstallationModel(TypedOptionsSection installationModel);

   void clearInstallationModel();

   String getInstallationContributionTitle();

   ScriptGenerator getScriptGenerator();

   void configureInstallation(ContributionConfiguration configuration);
}
