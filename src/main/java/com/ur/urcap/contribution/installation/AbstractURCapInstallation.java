/*
 * Base installation node for a URCap that lazily gets its InstallationContribution from an
 * injected provider and keeps the contribution's data model in step with the node's
 * TypedOptionsSection. Setting or clearing the installation model rebuilds the contribution's
 * model adapter, tells it whether the node is NEW or LOAD, and always ends with
 * finalizeDataModelReset. Script errors gain URCap name and vendor labels for third-party URCaps.
 * The URCapInformation must be set before any method that reads it is called.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.InstallationModifier;
import com.ur.polyscope.installation.InstallationNode;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.scriptwriter.ScriptError;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.urcap.api.contribution.installation.ContributionConfiguration;
import com.ur.urcap.api.contribution.installation.CreationContext;

import gui.installation.TypedInstallationNodeModel;
import gui.tools.LanguagePack;

import javax.inject.Provider;

abstract class AbstractURCapInstallation extends InstallationNode implements URCapInstallation {
    private final Provider<InstallationContribution> contributionProvider;
    private final InstallationModifier installationModifier;
    TypedOptionsSection installationModel;
    InstallationContribution contribution;
    private String id;
    private URCapInformation info;

    AbstractURCapInstallation(Provider<InstallationContribution> contributionProvider, InstallationModifier installationModifier) {
        this.contributionProvider = contributionProvider;
        this.installationModifier = installationModifier;
    }

    @Override
    public void clearErrors() {
        super.clearErrors();
        InstallationContribution contribution = this.getInstallationContribution();
        if(contribution != null) {
            contribution.clearError();
        }
    }

    public boolean hasError() {
        InstallationContribution contribution = this.getInstallationContribution();
        // True if the script generator has a script error or an existing contribution reports one.
        return this.getScriptGenerator().hasScriptError() || (contribution != null && contribution.hasError());
    }

    public String getTypeName() {
        return getTitle();
    }

    @Override
    public final ScriptError createScriptError(ScriptWriter.ScriptPosition scriptPosition) {
        ScriptError error;
        // Without a contribution, the error is labelled as a program node with this node's title.
        if (hasInstallationContribution()) {
            error = super.createScriptError(scriptPosition);
        } else {
            error = new ScriptError(LanguagePack.getTextResource().programNode(), getTitle());
        }

        //Add info about third-party URCaps
        if (isThirdPartyURCap()) {
            String urcapColon = LanguagePack.getTextResource().URCapColon();
            String urcapName = info.getName();
            String vendorColon = LanguagePack.getTextResource().urcapDeveloper();
            String urcapVendor = info.getVendor();
            error.addLabel(urcapColon, urcapName);
            error.addLabel(vendorColon, urcapVendor);
        }
        return error;
    }

    /**
     * Returns the writer unchanged; this node adds nothing to the preamble itself.
     */
    public final ScriptWriter generatePreambleScript(ScriptWriter writer) {
        return writer;
    }

    @Override
    public final String getBundleInfo() {
        String name = info.getName();
        String version = info.getVersion();
        String vendor = info.getVendor();
        return name + ", " + version + ", " + vendor;
    }

    @Override
    public InstallationContribution getInstallationContribution() {
        // The contribution is created on first request and prepareUI runs once right after, so
        // hasError, clearErrors or a title lookup may trigger creation.
        if (contribution == null) {
            contribution = contributionProvider.get();
            prepareUI();
        }
        return contribution;
    }

    protected abstract void prepareUI();

    @Override
    public final URCapInformation getURCapInformation() {
        return info;
    }

    public void setURCapInformation(URCapInformation info) {
        this.info = info;
    }

    @Override
    public final boolean isThirdPartyURCap() {
        return info.isThirdParty();
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public void configureInstallation(ContributionConfiguration config) {
    }

    public final void setId(String id) {
        this.id = id;
    }

    private void updateInstallationContribution(InstallationNodeCreationContextImpl newContext) {
        InstallationContribution installationContribution = getInstallationContribution();
        if (installationContribution != null) {

            try {
                // For NEW, the contribution's adapter wraps the node model together with the
                // installationModifier from the start.
                if (newContext.getNodeCreationType() == CreationContext.NodeCreationType.NEW) {
                    installationContribution.setModel(new InstallationDataModelAdapter(
                            new TypedInstallationNodeModel(getInstallationModel(), installationModifier)), newContext);
                } else {
                    // For LOAD, the contribution first sees a cloned copy of the options. Only
                    // after setModel returns is the adapter switched to the modifier-backed model,
                    // so anything read during setModel comes from the copy.
                    InstallationDataModelAdapter modelAdapter = new InstallationDataModelAdapter(
                            new TypedOptionsSection(getInstallationModel()).clone());
                    installationContribution.setModel(modelAdapter, newContext);
                    modelAdapter.setOptionsSection(
                            new TypedInstallationNodeModel(getInstallationModel(), installationModifier));
                }
            } finally {
                // Runs even if setModel throws, so the contribution always gets its reset-finished
                // callback before the exception propagates.
                installationContribution.finalizeDataModelReset(newContext);
            }
        }
    }

    @Override
    public TypedOptionsSection getInstallationModel() {
        // The section is created empty on first use, so callers never get null back.
        if(installationModel == null) {
            installationModel = new TypedOptionsSection();
        }
        return installationModel;
    }

    @Override
    public void setInstallationModel(TypedOptionsSection installationModel) {
        // A null model means the node starts fresh (NEW), and any other value counts as loaded
        // data (LOAD). The null is stored as given, and getInstallationModel then creates an empty
        // section during the update.
        CreationContext.NodeCreationType nodeCreationType =
                installationModel == null ? CreationContext.NodeCreationType.NEW : CreationContext.NodeCreationType.LOAD;
        this.installationModel = installationModel;
        updateInstallationContribution(new InstallationNodeCreationContextImpl(nodeCreationType));
    }

    @Override
    public void clearInstallationModel() {
        // Same as passing null to setInstallationModel: the model is dropped and the contribution
        // is re-initialised as NEW.
        installationModel = null;
        updateInstallationContribution(new InstallationNodeCreationContextImpl(CreationContext.NodeCreationType.NEW));
    }

    @Override
    public String getInstallationContributionTitle() {
        // Empty when there is no contribution; a null contribution title is returned as null, and
        // any other title is trimmed, e.g. " Gripper " gives "Gripper".
        String title = "";
        if (getInstallationContribution() != null) {
            title = getInstallationContribution().getTitle();
            if (title != null) {
                title = title.trim();
            }
        }
        return title;
    }
}
