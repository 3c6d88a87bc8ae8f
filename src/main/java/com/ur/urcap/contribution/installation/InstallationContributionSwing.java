/*
 * Hosts an installation node whose screen the contributing service builds with Swing. setModel has
 * the service create a view, then creates the node contribution with that view; during loads,
 * feature and TCP changes are locked while this happens. The view then builds its UI in a
 * restricted panel, which is wrapped in a titled panel, with a logo when the view offers one.
 * Proxied services are reported by the class they proxy. After a data model reset on load, the
 * user sees a dialog naming the node, and the title is fetched once for the system locale and
 * cached.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.polyscope.installation.urcap.proxy.DataModelResetable;
import com.ur.polyscope.tcp.TCPService;
import com.ur.polyscope.urcaps.contributions.SwingInstallationNodeViewHasLogo;
import com.ur.polyscope.urcaps.nodeservices.EmbeddedProxiedService;
import com.ur.polyscope.urcaps.nodeservices.ProxiedService;
import com.ur.swing.BundleClassAuthorizerImpl;
import com.ur.swing.RestrictedPanel;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogCreator;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.util.logging.Log;

import gui.tools.LanguagePack;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Locale;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class InstallationContributionSwing extends AbstractInstallationContribution {
    /**
     * Each value is looked up once, when the class loads, and is null if the look and feel defines
     * no such key.
     */
    private static final Dimension PANEL_DIMENSION = (Dimension) UIManager.get("InstallationContributionPanel.dimensions");
    private static final Border PANEL_BORDER = (Border) UIManager.get("InstallationContributionPanel.border");
    private static final Border TITLE_BORDER = (Border) UIManager.get("InstallationContributionTitle.border");
    private static final Font  TITLE_FONT = (Font) UIManager.get("InstallationContributionTitle.font");
    private static final Color TITLE_BACKGROUND_COLOR = (Color) UIManager.get("InstallationContributionTitle.background");

    private final InstallationAPIProvider installationAPIProvider;
    private final ViewAPIProvider viewAPIProvider;
    private final ResourceControlRequestService resourceControlRequestService;
    private MessageDialogCreator dialogCreator;
    /**
     * Set by bind. setModel dereferences it, so bind must be called before the first model is set.
     */
    private SwingInstallationNodeService swingInstallationNodeService = null;

    private InstallationPanelFactory componentFactory;
    private BundleClassAuthorizerImpl classAuthorizer;
    private String title = null;
    private TCPService tcpService = new NullTCPService();
    private FeatureService featureService = new NullFeatureService();

    @Inject
    public InstallationContributionSwing(ExceptionHandling exceptionHandling, InstallationPanelFactory componentFactory, BundleClassAuthorizerImpl classAuthorizer, InstallationAPIProvider installationAPIProvider, ViewAPIProvider viewAPIProvider, ResourceControlRequestService resourceControlRequestService, MessageDialogCreator dialogCreator, InstallationLoadingContext installationLoadingContext) {
        super(exceptionHandling, installationLoadingContext);
        this.componentFactory = componentFactory;
        this.classAuthorizer = classAuthorizer;
        this.installationAPIProvider = installationAPIProvider;
        this.viewAPIProvider = viewAPIProvider;
        this.resourceControlRequestService = resourceControlRequestService;
        this.dialogCreator = dialogCreator;
    }

    @Inject
    public void setTcpService(TCPService tcpService) {
        this.tcpService = tcpService;
    }

    @Inject
    public void setFeatureService(FeatureService featureService) {
        this.featureService = featureService;
    }

    public void bind(SwingInstallationNodeService service) {
        swingInstallationNodeService = service;
    }

    @Override
    public void setModel(DataModel model, InstallationNodeCreationContextImpl context) {
        try {
            if (installationNodeContribution != null) {
                exitView();
            }
            // Rebinds the field to its own value, so the service from an earlier bind call is
            // kept.
            bind(swingInstallationNodeService);
            // The view is created before the node contribution because createInstallationNode
            // receives it, and the same view builds the UI afterwards.
            SwingInstallationNodeView view = swingInstallationNodeService.createView(viewAPIProvider);

            try {
                // Features and TCPs may not be removed or updated while a loaded node is being created
                if(context != null && context.getNodeCreationType() == CreationContext.NodeCreationType.LOAD) {
                    featureService.setFeatureRemoveAndUpdateAllowed(false);
                    tcpService.setTCPRemoveAndUpdateAllowed(false);
                }
                createInstallationNode(model, context, view);
            } finally {
                // Re-enabled in every case, including when creation throws or the context is null.
                featureService.setFeatureRemoveAndUpdateAllowed(true);
                tcpService.setTCPRemoveAndUpdateAllowed(true);
            }
            assertNotNull(installationNodeContribution, swingInstallationNodeService);
            // The contribution's UI goes into a panel built with the class authorizer and the
            // look-and-feel size and border, not straight into the screen.
            RestrictedPanel restrictedComponent = new RestrictedPanel(PANEL_DIMENSION, PANEL_BORDER, classAuthorizer);
            view.buildUI(restrictedComponent, installationNodeContribution);

            // If an error was recorded while the UI was built, the method returns without wrapping
            // the panel, and component keeps its previous value.
            if(hasError()){
                return;
            }

            // Only views implementing SwingInstallationNodeViewHasLogo can supply a logo. A null
            // logo, from any view, selects the factory method that takes no logo.
            Icon logo = null;
            if(view instanceof SwingInstallationNodeViewHasLogo) {
                logo = ((SwingInstallationNodeViewHasLogo)view).getLogo();
            }
            if (logo == null) {
                component = componentFactory.createTitledPanel(getTitle(), restrictedComponent);
            } else {
                component = componentFactory.createTitledPanel(getTitle(), restrictedComponent, logo);
            }
        } catch (Throwable e) {
            // After any failure, component is left null rather than holding a panel from this call
            // or an earlier model.
            component = null;
            Log.error("Exception occurred when setting Swing URCap model", e);
            urCapErrorHandler.handle(e);
            handleThrowable(e, true);
        }
    }

    /**
     * Resource control is enabled only while the service creates the node, and the finally block
     * disables it again even if the service throws. The service receives the API provider, the
     * view, the model and the context.
     */
    private void createInstallationNode(DataModel model, InstallationNodeCreationContextImpl context, SwingInstallationNodeView view) {
        try {
            resourceControlRequestService.setEnable(true);
            installationNodeContribution = swingInstallationNodeService.createInstallationNode(installationAPIProvider, view, model, context);
        } finally {
            resourceControlRequestService.setEnable(false);
        }
    }

    /**
     * A plain ProxiedService reports the class it proxies. An EmbeddedProxiedService, like any
     * other service, reports its own class.
     */
    @Override
    public Class getInstallationNodeServiceClass() {
        if(isProxied()) {
            return ((ProxiedService)swingInstallationNodeService).getProxiedService();
        }
        return swingInstallationNodeService.getClass();
    }

    /**
     * Unlike getInstallationNodeServiceClass, this attributes exceptions to the proxied class for
     * every ProxiedService, embedded ones included.
     */
    @Override
    protected Class getInstallationNodeServiceClassForException() {
        if(swingInstallationNodeService instanceof ProxiedService) {
            return ((ProxiedService)swingInstallationNodeService).getProxiedService();
        }
        return swingInstallationNodeService.getClass();
    }

    /**
     * Acts only for services that implement DataModelResetable and report that finalizing is
     * required. The context is dereferenced only on that path, and the dialog appears only when
     * the node was being loaded.
     */
    @Override
    public void finalizeDataModelReset(CreationContext context) {
        if(swingInstallationNodeService instanceof DataModelResetable && ((DataModelResetable)swingInstallationNodeService).isFinalizeRequired()) {
            ((DataModelResetable)swingInstallationNodeService).finalizeDataModelReset();

            if(context.getNodeCreationType() == CreationContext.NodeCreationType.LOAD) {
                showMessage();
            }
        }
    }

    /**
     * The message names the node through getTitle, which gives the empty string if fetching the
     * title failed earlier.
     */
    private void showMessage() {
        String dialogTitle = LanguagePack.getTextResource().changedInstallation();
        String messageText =  LanguagePack.getTextResource().installationChanged(getTitle());
        DialogMessage dialogMessage = new DialogMessage(dialogTitle, messageText);
        dialogCreator.showMessageDialog(dialogMessage, MessageDialogType.MESSAGE, new OkDialogListener());
    }

    /**
     * True only for a ProxiedService that is not also an EmbeddedProxiedService.
     */
    private boolean isProxied() {
        if(swingInstallationNodeService instanceof ProxiedService && !(swingInstallationNodeService instanceof EmbeddedProxiedService)) {
            return true;
        }
        return false;
    }

    /**
     * The locale is read from the system settings on the first successful call only, so a later
     * locale change does not alter the cached title. On failure the error is recorded with
     * setError and handled, and the empty string is cached so the service is not asked again. A
     * null title from the service is not cached.
     */
    @Override
    public String getTitle() {
        if(title != null)
            return title;
        try {
            Locale locale = viewAPIProvider.getSystemAPI().getSystemSettings().getLocalization().getLocale();
            title = swingInstallationNodeService.getTitle(locale);
        } catch (Throwable e) {
            Log.error("Exception occurred getting URCap title", e);
            setError(e);
            handleThrowable(e, true);
            title = "";
        }
        return title;
    }

    @Override
    public Icon getIcon() {
        return null;
    }
}
