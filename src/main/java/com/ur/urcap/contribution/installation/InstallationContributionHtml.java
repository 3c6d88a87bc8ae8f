/*
 * Hosts an installation node whose screen is built from HTML. bind reads the service's HTML once
 * and keeps it as a string. Each setModel call then has the service create a fresh node
 * contribution for the data model, empties the old Swing tree, converts the stored HTML into new
 * components and wires the contribution's declared methods and fields into them through the
 * binder. The title is fetched lazily and cached. Failures in setModel or getTitle are logged and
 * routed to the inherited error handling, not propagated.
 */
package com.ur.urcap.contribution.installation;

import com.ur.bean.InvokeField;
import com.ur.bean.InvokeMethod;
import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.polyscope.tcp.TCPService;
import com.ur.swing.SwingUtil;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.domain.URCapAPIFacade;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.UIBinder;
import com.ur.urcap.contribution.UIConverter;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.inject.Inject;
import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.io.IOUtils;

public final class InstallationContributionHtml extends AbstractInstallationContribution {
    /**
     * Used in place of the service's HTML when the service supplies no stream, so conversion still
     * yields an empty page.
     */
    private static final String BLANK_SCREEN_HTML = HTML.html(HTML.body(HTML.div(HTML.space())));

    private final UIConverter converter;
    private final ResourceControlRequestService resourceControlRequestService;
    private final UIBinder binder;

    /**
     * Stays null until bind is called, and setModel does nothing until both this and html are set.
     */
    private InstallationNodeService htmlInstallationNodeService = null;
    private String html;
    /**
     * Initialised so that setModel can call both services even if the setter injection below never
     * runs.
     */
    private TCPService tcpService = new NullTCPService();
    private FeatureService featureService = new NullFeatureService();
    private String title = null;

    @Inject
    public InstallationContributionHtml(UIConverter converter, UIBinder binder, ExceptionHandling exceptionHandling, ResourceControlRequestService resourceControlRequestService,
                                        InstallationLoadingContext installationLoadingContext) {
        super(exceptionHandling, installationLoadingContext);
        this.converter = converter;
        this.binder = binder;
        this.resourceControlRequestService = resourceControlRequestService;
    }

    @Inject
    public void setTcpService(TCPService tcpService) {
        this.tcpService = tcpService;
    }

    @Inject
    public void setFeatureService(FeatureService featureService) {
        this.featureService = featureService;
    }

    /**
     * Reads the whole stream as UTF-8 text up front, so later setModel calls reuse the string
     * instead of asking the service again. The binder is given the service class before any
     * binding happens.
     */
    public void bind(InstallationNodeService service) throws IOException {
        htmlInstallationNodeService = service;
        binder.setExceptionClass(htmlInstallationNodeService.getClass());
        InputStream htmlStream = service.getHTML();
        html = htmlStream == null ? BLANK_SCREEN_HTML : IOUtils.toString(htmlStream, "UTF-8");
        IOUtils.closeQuietly(htmlStream);
    }

    /**
     * Holds the AWT tree lock, which all components share, while the inherited component field is
     * replaced by the converted HTML. Every method and field declared directly on the
     * contribution's class, but none it inherits, is then offered to the binder. Failures are
     * logged and rethrown to setModel.
     */
    private void bindComponent(String html, InstallationNodeContribution backend) throws Throwable {
        try {
            synchronized (component.getTreeLock()) {
                component = converter.convert(html);

                binder.setComponent(component);
                for (Method each : backend.getClass().getDeclaredMethods()) {
                    InvokeMethod method = InvokeMethod.createInvokeMethodWithFixedTarget(backend, each);
                    binder.bindMethod(method);
                }

                for (Field each : backend.getClass().getDeclaredFields()) {
                    InvokeField field = new InvokeField(backend, each);
                    binder.bindField(field);
                }
            }
        } catch (Throwable t) {
            Log.error("Exception occurred when binding component", t);
            throw t;
        }
    }

    private void cleanUpComponent() throws Throwable {
        try {
            // A null component or the inherited default panel is left untouched, so the default
            // panel is never emptied.
            if (component != null && component != DEFAULT_PANEL) {
                synchronized (component.getTreeLock()) {
                    List<Component> components = SwingUtil.getAllComponents(component, JComponent.class);
                    // Clearing each parent's children detaches the whole old tree below the root
                    // before the new HTML is converted; the root's container is left as it is.
                    for (Component each : components) {
                        if(each.getParent()!=null) {
                            each.getParent().removeAll();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Log.error("Exception occurred when cleaning up component", t);
            throw t;
        }
    }

    /**
     * The order matters: the previous contribution's view is exited first, a new contribution is
     * created and checked for null, the old tree is emptied, and only then is the new tree built
     * and bound. Any Throwable along the way is logged, then passed to the error handler and to
     * handleThrowable, so callers never see it.
     */
    @Override
    public void setModel(DataModel model, InstallationNodeCreationContextImpl context) {
        try {
            if (installationNodeContribution != null) {
                exitView();
            }
            if (htmlInstallationNodeService != null && html != null) {
                try {
                    // Features and TCPs may not be removed or updated while a loaded node is being created
                    if(context != null && context.getNodeCreationType() == CreationContext.NodeCreationType.LOAD) {
                        featureService.setFeatureRemoveAndUpdateAllowed(false);
                        tcpService.setTCPRemoveAndUpdateAllowed(false);
                    }
                    createInstallationNodeContribution(model);
                } finally {
                    // Both locks are re-enabled in every case, including when creation throws or
                    // the node was not being loaded.
                    featureService.setFeatureRemoveAndUpdateAllowed(true);
                    tcpService.setTCPRemoveAndUpdateAllowed(true);
                }
                // The check runs before the old tree is emptied, so nothing is torn down for a
                // contribution that was not created.
                assertNotNull(installationNodeContribution, htmlInstallationNodeService);
                cleanUpComponent();
                bindComponent(html, installationNodeContribution);
            }
        } catch (Throwable e) {
            Log.error("Exception occurred when setting HTML URCap model", e);
            urCapErrorHandler.handle(e);
            handleThrowable(e, true);
        }
    }

    /**
     * Resource control requests are enabled only for the span of the service's
     * createInstallationNode call. The finally block switches them off again even if the service
     * throws.
     */
    private void createInstallationNodeContribution(DataModel model) {
        try {
            resourceControlRequestService.setEnable(true);
            installationNodeContribution = htmlInstallationNodeService.createInstallationNode(URCapAPIFacade.getURCapAPI(), model);
        } finally {
            resourceControlRequestService.setEnable(false);
        }
    }

    @Override
    public Class getInstallationNodeServiceClass() {
        return htmlInstallationNodeService.getClass();
    }

    @Override
    public String getTitle() {
        // A cached title is returned without calling the service again, and that includes the
        // empty string stored after a failure. A null from the service is not cached, so the
        // service is asked again on the next call.
        if(title != null)
            return title;
        try {
            title = htmlInstallationNodeService.getTitle();
        } catch (Throwable e) {
            title = "";
            Log.error("Exception occurred getting URCap title", e);
            handleThrowable(e, true);
        }
        return title;
    }

    @Override
    public Icon getIcon() {
        return null;
    }
}
