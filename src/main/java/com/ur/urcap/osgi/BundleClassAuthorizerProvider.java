package com.ur.urcap.osgi;

import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapProvider;

import java.util.Collection;
import java.util.Collections;

import org.osgi.framework.BundleContext;

/**
 * The provider of the class authorizer's URCaps. The host's authorizer lets the classes of every
 * bundle into a restricted panel, so it contributes no URCap of its own; the context is not used.
 */
class BundleClassAuthorizerProvider implements URCapProvider {

    BundleClassAuthorizerProvider(BundleContext context) {
    }

    @Override
    public Collection<URCap> getURCaps() {
        return Collections.emptyList();
    }
}
