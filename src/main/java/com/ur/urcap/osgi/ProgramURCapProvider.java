/*
 * Collects program node URCaps from the OSGi service registry each time getURCaps is called,
 * wrapping every registered plain and Swing program node service in a new URCapProgramNode. Each
 * service is also registered with the injected URCap service provider, together with URCap
 * information read from the manifest headers of the bundle that holds the service's resolved
 * class. The injected collaborators must be set before getURCaps is called, since the scan uses
 * them.
 */
package com.ur.urcap.osgi;

import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.contributions.URCapProvider;
import com.ur.polyscope.urcaps.device.URCapServiceProvider;
import com.ur.polyscope.urcaps.nodeservices.ProxiedService;
import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.contribution.program.URCapProgramNode;
import com.ur.view.contribution.InternalAPI;
import com.ur.view.contribution.InternalContribution;

import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

public class ProgramURCapProvider implements URCapProvider {

    private static final Logger LOGGER = LogFactory.createLogger(ProgramURCapProvider.class);

    /**
     * Kept from construction and used for every registry query.
     */
    private BundleContext context;
    private Provider<URCapProgramNode> urCapProgramNodeProvider;
    private InternalAPI internalAPI;
    private URCapServiceProvider urCapServiceProvider;

    public ProgramURCapProvider(BundleContext context) {
        this.context = context;
    }

    @Inject
    public void setURCapServiceProvider(URCapServiceProvider urCapServiceProvider) {
        this.urCapServiceProvider = urCapServiceProvider;
    }


    @Inject
    public void setInternalAPI(InternalAPI internalAPI) {
        this.internalAPI = internalAPI;
    }

    @Inject
    public void setURCapProgramNodeProvider(Provider<URCapProgramNode> urCapProgramNodeProvider) {
        this.urCapProgramNodeProvider = urCapProgramNodeProvider;
    }

    /**
     * A new set is built on each call, so the result reflects the registry at that moment. If a
     * service query throws, the error is logged and the set holds whatever was added before the
     * failure, so the caller gets a partial or empty collection instead of an exception.
     */
    public Collection<URCap> getURCaps() {

        final Set<URCap> result = new HashSet<URCap>();
        try {
            updateProgramNodeFactories(result, context);
        } catch (InvalidSyntaxException e) {
            LOGGER.error("Failed to bind ProgramNode Contributions", e);
        }
        return result;
    }

    private void updateProgramNodeFactories(Set<URCap> contributions, BundleContext context) throws InvalidSyntaxException {
        // Plain services are handled first, each identified by the symbolic name of the bundle
        // that registered it.
        for (ServiceReference<ProgramNodeService> ref : context.getServiceReferences(ProgramNodeService.class, null)) {
            ProgramNodeService service = context.getService(ref);
            final URCapInformation urCapInformation = createURCapInformation(service);
            urCapServiceProvider.addProgramNodeService(service, urCapInformation);
            // The overload taking ProgramNodeService is chosen by the static type, so the node
            // stores it as a plain program service.
            URCapProgramNode urCapProgramNode = createURCapProgramNode(ref.getBundle().getSymbolicName(), service, urCapInformation);
            contributions.add(urCapProgramNode);
        }
        // Swing services follow the same steps, apart from the internal API handoff and the choice
        // of id below.
        for (ServiceReference<SwingProgramNodeService> ref : context.getServiceReferences(SwingProgramNodeService.class, null)) {
            SwingProgramNodeService service = context.getService(ref);
            // Contributions marked internal receive the internal API before they are registered or
            // wrapped.
            if (service instanceof InternalContribution) {
                ((InternalContribution) service).setInternalAPI(internalAPI);
            }
            String id;
            // A proxied service supplies its own id; otherwise the registering bundle's symbolic
            // name is used.
            if (service instanceof ProxiedService) {
                id = ((ProxiedService) service).getProxiedId();
            } else {
                id = ref.getBundle().getSymbolicName();
            }
            final URCapInformation urCapInformation = createURCapInformation(service);
            urCapServiceProvider.addProgramNodeService(service, urCapInformation);
            URCapProgramNode urCapProgramNode = createURCapProgramNode(id, service, urCapInformation);
            contributions.add(urCapProgramNode);
        }
    }

    /**
     * Each call takes a new node from the provider and stores the service in the plain-service
     * slot.
     */
    private URCapProgramNode createURCapProgramNode(String id, ProgramNodeService service, URCapInformation urCapInfo) {
        URCapProgramNode urCapProgramNode = urCapProgramNodeProvider.get();
        urCapProgramNode.setId(id);
        urCapProgramNode.setProgramService(service);
        urCapProgramNode.setURCapInformation(urCapInfo);
        return urCapProgramNode;
    }

    /**
     * Same as the plain overload, but the service goes into the Swing slot.
     */
    private URCapProgramNode createURCapProgramNode(String id, SwingProgramNodeService service, URCapInformation urCapInfo) {
        URCapProgramNode urCapProgramNode = urCapProgramNodeProvider.get();
        urCapProgramNode.setId(id);
        urCapProgramNode.setSwingProgramService(service);
        urCapProgramNode.setURCapInformation(urCapInfo);
        return urCapProgramNode;
    }

    /**
     * The bundle is found from the class the resolver reports for the service, rather than
     * directly from the service object's class.
     */
    private static URCapInformation createURCapInformation(URCapProgramNodeService service) {
        final Class serviceClass = URCapClassResolver.getURCapClass(service);
        final Bundle bundle = FrameworkUtil.getBundle(serviceClass);
        return createURCapInformation(bundle);
    }

    /**
     * A null bundle gives information built from an empty map.
     */
    public static URCapInformation createURCapInformation(Bundle bundle) {

        Dictionary<String, String> headers = null;
        if (bundle != null) {
            headers = bundle.getHeaders();
        }
        return new URCapInformation(dictionary2map(headers));
    }

    /**
     * Copies every key and value pair into a new HashMap, returning an empty map for null input.
     */
    private static Map<String, String> dictionary2map(Dictionary<String, String> dictionary) {
        if (dictionary == null) {
            return new HashMap<String, String>();
        }
        Map<String, String> result = new HashMap<String, String>();
        Enumeration<String> keys = dictionary.keys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            result.put(key, dictionary.get(key));
        }
        return result;
    }
}
