/*
 * Creates the three kinds of URCap installation node (HTML, Swing and missing), all sharing the
 * same installation modifier. The HTML and Swing nodes receive small adapter providers that call
 * the injected typed providers, so each get yields a contribution typed as the general
 * InstallationContribution. The missing node takes its provider directly.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.InstallationModifier;
import com.ur.urcap.api.domain.SystemAPI;

import javax.inject.Inject;
import javax.inject.Provider;

public class URCapInstallationFactory {
   private final Provider<InstallationContributionHtml> installationContributionHtml;
   private final Provider<InstallationContributionSwing> installationContributionSwing;
   private final Provider<MissingInstallationContribution> missingInstallationContribution;
   private final SystemAPI systemAPI;
   private InstallationModifier installationModifier;

   @Inject
   public URCapInstallationFactory(Provider<InstallationContributionHtml> installationContributionHtml, Provider<InstallationContributionSwing> installationContributionSwing, Provider<MissingInstallationContribution> missingInstallationContribution, SystemAPI systemAPI, InstallationModifier installationModifier) {
      this.installationContributionHtml = installationContributionHtml;
      this.installationContributionSwing = installationContributionSwing;
      this.missingInstallationContribution = missingInstallationContribution;
      this.systemAPI = systemAPI;
      this.installationModifier = installationModifier;
   }

   public URCapInstallationNodeHtml createURCapInstallationNodeHtml() {
      // This anonymous provider adapts the HTML-typed provider to a Provider of
      // InstallationContribution, which Java generics would not accept directly.
      return new URCapInstallationNodeHtml(new Provider<InstallationContribution>() {
         public InstallationContribution get() {
            return installationContributionHtml.get();
         }
      }, this.installationModifier);
   }

   public URCapInstallationNodeSwing createURCapInstallationNodeSwing() {
      // Works the same way as the HTML adapter, but also passes the system API, which the Swing
      // node needs.
      return new URCapInstallationNodeSwing(new Provider<InstallationContribution>() {
         public InstallationContribution get() {
            return installationContributionSwing.get();
         }
      }, this.systemAPI, this.installationModifier);
   }

   public MissingURCapInstallationNode createMissingURCapInstallationNode() {
      // No adapter is needed here, because the missing node's constructor takes the
      // MissingInstallationContribution provider itself.
      return new MissingURCapInstallationNode(this.missingInstallationContribution, this.installationModifier);
   }
}
