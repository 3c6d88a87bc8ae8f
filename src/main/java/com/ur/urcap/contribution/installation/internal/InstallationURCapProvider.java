/*
 * Builds URCap installation nodes from the OSGi service registry. Each InstallationNodeService
 * registration becomes an HTML node, and each SwingInstallationNodeService registration becomes a
 * Swing node. Every node gets an id and URCapInformation built from its bundle's manifest headers.
 * getURCaps then gives a fresh configuration to each node that reports a contribution. The bundle
 * context comes from the constructor, and the node factory from an @Inject setter; getURCaps uses
 * both.
 */
package com.ur.urcap.contribution.installation.internal;

import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.contributions.URCapProvider;
import com.ur.polyscope.urcaps.nodeservices.ProxiedService;
import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeService;
import com.ur.urcap.contribution.installation.InstallationNodeContributionConfigurationImpl;
import com.ur.urcap.contribution.installation.URCapInstallation;
import com.ur.urcap.contribution.installation.URCapInstallationFactory;
import com.ur.urcap.contribution.installation.URCapInstallationNodeHtml;
import com.ur.urcap.contribution.installation.URCapInstallationNodeSwing;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;

import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

@Singleton
public class InstallationURCapProvider implements URCapProvider {

    /**
     * Passes only URCapInstallation instances that report having an installation contribution.
     */
    private static class InstallationContributions implements Predicate<URCap> {
        @Override
        public boolean test(URCap urcap) {
            if (urcap instanceof URCapInstallation && ((URCapInstallation) urcap).hasInstallationContribution()) {
                return true;
            } else {
                return false;
            }
        }
    }

    private static final Logger LOGGER = LogFactory.createLogger(InstallationURCapProvider.class);
    private static final String UNIVERSAL_ROBOTS = "Universal Robots";

    private BundleContext context;
    private URCapInstallationFactory urcapInstallationFactory;

    public InstallationURCapProvider(BundleContext context) {
        this.context = context;
    }

    @Inject
    public void setUrcapInstallationFactory(URCapInstallationFactory factory) {
        this.urcapInstallationFactory = factory;
    }

    @Override
    public Collection<URCap> getURCaps() {
        // A HashSet, so nodes that are equal by URCap equality are kept once.
        Set<URCap> result = new HashSet<URCap>();

        try {
            // If a registry query throws, the error is logged, and the nodes added before the
            // failure are still configured and returned.
            updateInstallationNodes(result, context);

        } catch (InvalidSyntaxException ise) {
            LOGGER.error("Failed to fetch contributions", ise);
        }

        for (URCap each : CollectionUtils.filter(result, new InstallationContributions())) {
            ((URCapInstallation) each).configureInstallation(new InstallationNodeContributionConfigurationImpl());
        }

        return result;
    }

    private void updateInstallationNodes(Set<URCap> contributions, BundleContext context) throws InvalidSyntaxException {
        /*
        Get all plain installation contributions first...
         */
        for (ServiceReference<InstallationNodeService> ref : context.getServiceReferences(InstallationNodeService.class, null)) {
            InstallationNodeService service = context.getService(ref);
            Bundle bundle = ref.getBundle();
            URCapInstallation urCapInstallationNode = createURCapInstallationNode(bundle, service);
            contributions.add(urCapInstallationNode);
        }

        /*
        ...then add the swing contributions
         */
        for (ServiceReference<SwingInstallationNodeService> ref : context.getServiceReferences(SwingInstallationNodeService.class, null)) {
            SwingInstallationNodeService service = context.getService(ref);

            Bundle bundle;
            // For a proxied service, the bundle is looked up from what getProxiedService returns,
            // not from the registering bundle, so the headers describe that bundle.
            if(service instanceof ProxiedService) {
                bundle = FrameworkUtil.getBundle(((ProxiedService) service).getProxiedService());
            } else {
                bundle = ref.getBundle();
            }

            URCapInstallation urCapInstallationNode = createURCapInstallationNode(bundle, service);
            contributions.add(urCapInstallationNode);
        }
    }

    private URCapInstallation createURCapInstallationNode(Bundle bundle, InstallationNodeService service) {
        URCapInformation urCapInformation = createURCapInformation(bundle);
        // The id starts as the service's implementation class name and may be replaced by a legacy
        // id.
        String id = getLegacyName(service.getClass().getName(), urCapInformation);

        URCapInstallationNodeHtml urCapInstallationNode = urcapInstallationFactory.createURCapInstallationNodeHtml();
        urCapInstallationNode.setId(id);
        urCapInstallationNode.setInstallationNodeService(service);
        urCapInstallationNode.setURCapInformation(urCapInformation);
        return urCapInstallationNode;
    }

    private URCapInstallation createURCapInstallationNode(Bundle bundle, SwingInstallationNodeService service) {
        URCapInformation urCapInformation = createURCapInformation(bundle);
        String id;

        // Proxied services give their id directly, so the legacy mapping is skipped.
        if(service instanceof ProxiedService) {
            id = ((ProxiedService) service).getProxiedId();
        } else {
            id = getLegacyName(service.getClass().getName(), urCapInformation);
        }
        
        URCapInstallationNodeSwing urCapInstallationNode = urcapInstallationFactory.createURCapInstallationNodeSwing();
        urCapInstallationNode.setId(id);
        urCapInstallationNode.setInstallationNodeService(service);
        urCapInstallationNode.setURCapInformation(urCapInformation);
        return urCapInstallationNode;
    }

    /**
     * Remaps ids only when the vendor header equals UNIVERSAL_ROBOTS. It does a case-insensitive
     * substring match, and the first match wins in the order ethernetip, conveyortracking,
     * profinet. Example: "com.x.EthernetIPService" becomes "EthernetIP". Any other name is
     * returned unchanged.
     */
    private String getLegacyName(String name, URCapInformation urCapInformation) {
        if (urCapInformation.getVendor().equals(UNIVERSAL_ROBOTS)) {
            if (name.toLowerCase().contains("ethernetip")) {
                return "EthernetIP";
            } else if (name.toLowerCase().contains("conveyortracking")) {
                return "ConveyorTracking";
            } else if (name.toLowerCase().contains("profinet")) {
                return "com.ur.urcap.profinet";
            }
        }
        return name;
    }

    static public URCapInformation createURCapInformation(Bundle bundle) {
        Dictionary<String, String> headers = null;
        // A null bundle leaves headers null, which gives an empty header map.
        if (bundle != null) {
            headers = bundle.getHeaders();
        }

        return new URCapInformation(dictionary2map(headers));
    }

    /**
     * Copies every key of the dictionary into a new HashMap; a null dictionary gives an empty map.
     */
    static private Map<String, String> dictionary2map(Dictionary<String, String> dictionary) {
        if (dictionary == null) {
            return new HashMap<String, String>();
        }

        Map<String, String> result = new HashMap<String, String>();
        Enumeration<String> keys = dictionary.keys();
        while(keys.hasMoreElements()) {
            String key = keys.nextElement();
            result.put(key, dictionary.get(key));
        }
        return result;
    }
}
