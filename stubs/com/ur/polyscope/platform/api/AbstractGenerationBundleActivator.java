// Stand-in for the host program: the activator base of a host bundle; the generation comes from the host's GenerationService.
package com.ur.polyscope.platform.api;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class AbstractGenerationBundleActivator implements BundleActivator {

    private GenerationService.Generation generation;

    @Override
    public void start(BundleContext context) {
        generation = context.getService(context.getServiceReference(GenerationService.class)).getGeneration();
    }

    protected GenerationService.Generation getGeneration() {
        return generation;
    }
}
