/*
 * Stands in as the installation contribution for a URCap whose node cannot be loaded. It shows a
 * details panel with the URCap's type, name and vendor, some guidance, and a button that removes
 * it from the installation. setup must be called before getComponent returns anything but an empty
 * panel. The button asks for confirmation and then runs the runnable passed to setup. After
 * removal, showAsRemoved replaces the panel's content with a short removed notice. Many other
 * contribution methods do nothing, report no error or return null.
 */
package com.ur.urcap.contribution.installation;

import com.ur.i18n.TextResource;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.util.swing.HTML;

import gui.commandpanels.DetailsPanelBuilder;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class MissingInstallationContribution implements InstallationContribution {
   private final Provider<DetailsPanelBuilder> detailsPanelBuilderProvider;
   /**
    * setup assigns this, and the OK branch of the confirm dialog runs it, so setup must come
    * first.
    */
   private Runnable removeFromInstallationRunnable;
   private String title;
   /**
    * Starts as an empty panel so that getComponent and showAsRemoved have a component before setup
    * replaces it.
    */
   private JComponent component = new JPanel();
   private final TextResource textResource;

   @Inject
   public MissingInstallationContribution(Provider<DetailsPanelBuilder> detailsPanelBuilderProvider, TextResource textResource) {
      this.detailsPanelBuilderProvider = detailsPanelBuilderProvider;
      this.textResource = textResource;
   }

   public void setup(String type, String name, String vendor, Runnable removeFromInstallationRunnable) {
      this.removeFromInstallationRunnable = removeFromInstallationRunnable;
      // The type string doubles as the title that getTitle returns.
      this.title = type;
      // Takes a fresh builder from the provider. Detail rows appear in the order type, name,
      // vendor. The OK button carries the remove text and is wired to the confirmation listener.
      this.component = this.detailsPanelBuilderProvider.get().setTitle(this.getPanelTitle()).setPrologue(this.getPanelPrologue()).addDetails(this.getURCapTypeLabelText(), type).addDetails(this.getURCapNameLabelText(), name).addDetails(this.getURCapVendorLabelText(), vendor).setEpilogue(this.getPanelEpilogue()).setOkListener(this.getPanelButtonLabel(), this.getRemoveFromInstallationListener()).build();
      this.setMarginOnPanel(this.component);
   }

   private void setMarginOnPanel(JComponent component) {
      // The empty border insets are top 12, left 14, bottom 12 and right 12 pixels.
      component.setBorder(BorderFactory.createEmptyBorder(12, 14, 12, 12));
   }

   public void showAsRemoved(String title) {
      // Clears the current component in place rather than replacing it, so a container already
      // holding the reference from getComponent shows the new content.
      this.component.removeAll();
      this.component.setLayout(new BorderLayout());
      DetailsPanelBuilder builder = this.detailsPanelBuilderProvider.get();
      JComponent removedPanel = builder.setTitle(title).setPrologue(this.getHasBeenRemovedText()).build();
      this.component.add(removedPanel);
      // Revalidate and then repaint, because the children changed after the component may already
      // be on screen.
      this.component.revalidate();
      this.component.repaint();
   }

   public JComponent getErrorView() {
      // Returns a new empty panel on each call, not the stored component.
      return new JPanel();
   }

   public JComponent getComponent() {
      return this.component;
   }

   public InstallationNodeContribution getUserContribution() {
      // No user contribution exists for a missing URCap, so callers get null.
      return null;
   }

   public Class getInstallationNodeServiceClass() {
      // Reports this class itself as the service class.
      return this.getClass();
   }

   public void setError(Throwable exception) {
   }

   public void finalizeDataModelReset(CreationContext creationContext) {
   }

   public String getTitle() {
      return this.title;
   }

   public boolean enterView() {
      return true;
   }

   public void exitView() {
   }

   public void generatePreambleScript(ScriptWriter writer) {
   }

   public void setModel(DataModel model, InstallationNodeCreationContextImpl context) {
   }

   public void clearError() {
   }

   public boolean hasError() {
      return false;
   }

   private String getHasBeenRemovedText() {
      return this.textResource.hasBeenRemovedFromInstallation();
   }

   private String getPanelTitle() {
      return this.textResource.missingUrcap();
   }

   private String getPanelPrologue() {
      return this.textResource.urcapMissingInstallationStatement();
   }

   private String getPanelEpilogue() {
      // Builds an HTML fragment: a bold suggestion, two line breaks, then an indented block of
      // three single-item bulleted lists for the install, remove and ignore choices, each an
      // italic label followed by its text.
      return HTML.br() + HTML.fontBold(this.textResource.urcapMissingInstallationSuggestion()) + HTML.br() + HTML.br() + HTML.indentRight(60, HTML.unorderedList(Arrays.asList(HTML.italic(this.textResource.installColon()) + " " + this.textResource.urcapMissingInstall())) + HTML.unorderedList(Arrays.asList(HTML.italic(this.textResource.removeColon()) + " " + this.textResource.urcapMissingRemove())) + HTML.unorderedList(Arrays.asList(HTML.italic(this.textResource.ignoreColon()) + " " + this.textResource.urcapMissingIgnore())));
   }

   private String getPanelButtonLabel() {
      return this.textResource.removeFromInstallation();
   }

   private String getURCapTypeLabelText() {
      return this.textResource.installationNodeType();
   }

   private String getURCapNameLabelText() {
      return this.textResource.urcapNameColon();
   }

   private String getURCapVendorLabelText() {
      return this.textResource.urcapDeveloper();
   }

   private Runnable getRemoveFromInstallationListener() {
      return new Runnable() {
         public void run() {
            ConfirmationMessage message = new ConfirmationMessage(this.getTitleText(), this.getExplanation(), this.getOKButtonText(), MissingInstallationContribution.this.textResource.Cancel());
            DialogReturnValue result = URDialogCreator.confirmMessageDialog(message);
            // Only OK removes the URCap; any other dialog result leaves the installation
            // unchanged.
            if (result == DialogReturnValue.OK) {
               MissingInstallationContribution.this.removeFromInstallationRunnable.run();
            }

         }

         private String getOKButtonText() {
            return MissingInstallationContribution.this.textResource.Remove();
         }

         private String getTitleText() {
            return MissingInstallationContribution.this.textResource.removeFromInstallation();
         }

         private String getExplanation() {
            return MissingInstallationContribution.this.textResource.removeFromInstallationQuestion();
         }
      };
   }
}
