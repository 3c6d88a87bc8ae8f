/*
 * Represents an installation node for a URCap that is not available, backed by a lazily built
 * MissingInstallationContribution. The contribution's remove button leads to
 * removeFromInstallation. That method hands the node to the registered callback, switches the
 * panel to its removed notice, and then marks the installation as modified. The callback is a
 * no-op until setCallback is called.
 */
package com.ur.urcap.contribution.installation;

import com.ur.lang.StringUtils;
import com.ur.polyscope.installation.InstallationModifier;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.view.polyscope.module.UIInstallationNode;

import gui.installation.TypedInstallationNodeModel;

import javax.inject.Inject;
import javax.inject.Provider;

public class MissingURCapInstallationNode extends URCapInstallationNodeHtml {
   private final Provider<MissingInstallationContribution> contributionProvider;
   private InstallationModifier installationModifier;
   private MissingInstallationContribution installationContribution;
   /**
    * A no-op default lets removal run even when no callback was set.
    */
   private MissingURCapInstallationNode.Callback callback = new MissingURCapInstallationNode.Callback() {
      public void remove(UIInstallationNode uiInstallationNode) {
      }
   };

   @Inject
   public MissingURCapInstallationNode(Provider<MissingInstallationContribution> contributionProvider, InstallationModifier installationModifier) {
      // Passes null as the parent's provider; this class gets its contributions from
      // contributionProvider instead.
      super(null, installationModifier);
      this.contributionProvider = contributionProvider;
      this.installationModifier = installationModifier;
   }

   public void clearErrors() {
   }

   public void setCallback(MissingURCapInstallationNode.Callback callback) {
      this.callback = callback;
   }

   private MissingInstallationContribution createInstallationContribution() {
      MissingInstallationContribution contribution = this.contributionProvider.get();
      String contributionTitle = this.getURCapInformation().getInstallationContributionTitle();
      // Falls back to the node id when the contribution title is null or empty, so a blank title
      // shows the id as the type.
      String titleOrId = StringUtils.isNullOrEmpty(contributionTitle) ? this.getId() : contributionTitle;
      contribution.setup(titleOrId, this.getURCapInformation().getName(), this.getURCapInformation().getVendor(), this.getRemoveFromInstallationRunnable());
      return contribution;
   }

   public MissingInstallationContribution getInstallationContribution() {
      // Built once and cached, so repeated calls share one panel and one removal runnable.
      if (this.installationContribution == null) {
         this.installationContribution = this.createInstallationContribution();
      }

      return this.installationContribution;
   }

   public Runnable getRemoveFromInstallationRunnable() {
      return new Runnable() {
         public void run() {
            MissingURCapInstallationNode.this.removeFromInstallation();
            MissingURCapInstallationNode.this.setRobotInstallationDirty();
         }
      };
   }

   public boolean hasInstallationContribution() {
      return true;
   }

   public String getTitle() {
      return this.getURCapInformation().getInstallationContributionTitle();
   }

   private void removeFromInstallation() {
      this.callback.remove(new URCapInstallationModule.URCapNode(this, this));
      // Uses getTitle, not the id fallback, so a blank contribution title gives a blank
      // removed-panel title.
      this.getInstallationContribution().showAsRemoved(this.getTitle());
   }

   // Writes a throwaway value so the installation gets marked as modified.
   private void setRobotInstallationDirty() {
      InstallationDataModelAdapter dataModel = new InstallationDataModelAdapter(new TypedInstallationNodeModel(new TypedOptionsSection(), this.installationModifier));
      dataModel.set("dummy", true);
   }

   public interface Callback {
      void remove(UIInstallationNode uiInstallationNode);
   }
}
