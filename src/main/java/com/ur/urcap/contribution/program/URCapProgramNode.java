/*
 * Builds the single-factory program contribution of one URCap program node service, lazily and
 * only once. The setters supply the id, the HTML or Swing service and the URCap information before
 * getProgramContribution is called. createFactory then pairs a new factory with a matching adapter
 * and a screen provider. configure runs the service's own configuration inside a guarded block,
 * and the screen is produced on demand by HTMLPage or by the Swing view provider.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.swing.BundleClassAuthorizerImpl;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.PanelCreator;
import com.ur.urcap.contribution.UIConverter;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JComponent;

import org.apache.commons.io.IOUtils;

/**
 * The program node type of one URCap service, HTML or Swing. On first use the service configures
 * its node type (after which the configuration ignores it) and the node factory is made: with the
 * page converted from the service's HTML, or with the Swing view, as the screen of its nodes.
 */
public class URCapProgramNode implements URCapProgram {
    /**
     * Fallback page used when the HTML service returns no stream: a body holding one div with a
     * space.
     */
    private static final String BLANK_SCREEN_HTML = HTML.html(HTML.body(HTML.div(HTML.space())));

    private final Provider<ProgramNodeFactory> factoryProvider;
    private final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider;
    private final Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider;
    private final ExceptionHandling exceptionHandling;
    private final UIConverter converter;
    private final PanelCreator panelCreator;
    private final BundleClassAuthorizerImpl classAuthorizer;
    private final ViewAPIProvider viewAPIProvider;
    private final ProgramAPIProvider programAPIProvider;

    private String id;
    private ProgramNodeService programService;
    private SwingProgramNodeService swingProgramService;
    private URCapInformation urCapInformation;
    /**
     * Cached result of getProgramContribution; it stays null until a service is set and the
     * contribution is first requested.
     */
    private ProgramContribution programContribution;

    @Inject
    public URCapProgramNode(Provider<ProgramNodeFactory> factoryProvider,
                            URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider,
                            Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider, ExceptionHandling exceptionHandling,
                            UIConverter converter, PanelCreator panelCreator, BundleClassAuthorizerImpl classAuthorizer,
                            ViewAPIProvider viewAPIProvider, ProgramAPIProvider programAPIProvider) {
        this.factoryProvider = factoryProvider;
        this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
        this.debuggingSupportProvider = debuggingSupportProvider;
        this.exceptionHandling = exceptionHandling;
        this.converter = converter;
        this.panelCreator = panelCreator;
        this.classAuthorizer = classAuthorizer;
        this.viewAPIProvider = viewAPIProvider;
        this.programAPIProvider = programAPIProvider;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgramService(ProgramNodeService programService) {
        this.programService = programService;
    }

    public void setSwingProgramService(SwingProgramNodeService swingProgramService) {
        this.swingProgramService = swingProgramService;
    }

    public void setURCapInformation(URCapInformation urCapInformation) {
        this.urCapInformation = urCapInformation;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public URCapInformation getURCapInformation() {
        return urCapInformation;
    }

    @Override
    public synchronized ProgramContribution getProgramContribution() {
        if (programContribution == null && (programService != null || swingProgramService != null)) {
            programContribution = new ProgramContribution(Collections.singletonList(createFactory()));
        }
        return programContribution;
    }

    private ProgramNodeFactory createFactory() {
        ProgramNodeFactory factory = factoryProvider.get();
        ProgramNodeServiceAdapter adapter;
        // An HTML service takes precedence when both are set; the Swing branch runs only when
        // programService is null, and the caller's check then guarantees swingProgramService is
        // not null.
        if (programService != null) {
            adapter = new HTMLProgramNodeServiceAdapter(programService, configure(programService));
            factory.setJComponentProvider(new HTMLPage());
        } else {
            // The view provider gets the factory and the view API, and is final so the anonymous
            // screen provider below can capture it.
            final SwingProgramNodeViewProvider viewProvider = new SwingProgramNodeViewProviderImpl(swingProgramService, factory,
                    panelCreator, exceptionHandling, classAuthorizer, viewAPIProvider);
            adapter = new SwingProgramNodeServiceAdapter(swingProgramService, configure(swingProgramService), viewProvider,
                    programAPIProvider);
            // The screen is delegated rather than built here, so the Swing view is made only when
            // a screen is first requested.
            factory.setJComponentProvider(new Provider<JComponent>() {
                @Override
                public JComponent get() {
                    return viewProvider.getJComponent();
                }
            });
        }
        // Links the factory to the adapter, through which it reaches the service's node settings
        // and node creation, and to the URCap's information.
        factory.setUserProgramNodeFactoryAndURCapInformation(adapter, urCapInformation);
        return factory;
    }

    /**
     * A failing configuration is reported; what the service set before it failed still counts.
     */
    private HTMLProgramNodeContributionConfigurationImpl configure(URCapProgramNodeService service) {
        // Each call makes a fresh configuration with its own debugging permissions from the
        // provider, plus the action a device registration manager runs when used after
        // configuration.
        HTMLProgramNodeContributionConfigurationImpl configuration = new HTMLProgramNodeContributionConfigurationImpl(
                deviceRegistrationManagerProvider, debuggingSupportProvider, service.getClass(),
                new DeviceRegistrationOutsideScopeAction());
        try {
            service.configureContribution(configuration);
        } catch (RuntimeException e) {
            Log.error("Error configuring URCap program node", e);
            // Index 1 of the current thread's stack trace is, on common JVMs, the frame of this
            // method, and it is passed to the dialog together with the service's class.
            exceptionHandling.showURCapExceptionDialog(e, Thread.currentThread().getStackTrace()[1], service.getClass());
        } finally {
            // Done in finally so that the configuration stops taking the service's changes whether
            // configuration succeeded or threw.
            configuration.switchToIgnore();
        }
        return configuration;
    }

    /**
     * The page of the HTML service, converted on first use (a blank page if the service has none).
     */
    private final class HTMLPage implements Provider<JComponent> {
        private JComponent page;

        @Override
        public synchronized JComponent get() {
            // The converted page is cached; synchronized so concurrent calls convert once, and if
            // reading fails the page stays null so the next call tries again.
            if (page == null) {
                try {
                    InputStream html = programService.getHTML();
                    // The whole stream is read as UTF-8 text before conversion.
                    page = converter.convert(html == null ? BLANK_SCREEN_HTML : IOUtils.toString(html, "UTF-8"));
                    // Commons IO's closeQuietly accepts the null stream of the blank-page case and
                    // ignores errors on close.
                    IOUtils.closeQuietly(html);
                } catch (IOException e) {
                    // The IOException is wrapped unchecked because Provider.get declares none, and
                    // the service's class name identifies the URCap that failed.
                    throw new IllegalStateException("The HTML of " + programService.getClass().getName() + " could not be read", e);
                }
            }
            return page;
        }
    }
}
