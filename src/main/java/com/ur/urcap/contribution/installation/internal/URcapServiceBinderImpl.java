/*
 * Wires installation contribution services into the injector in two phases. bind registers the
 * module and provider instances passed in, the API provider class, the contribution and URCap
 * extension points, and a panel factory chosen by hardware generation. load runs against the built
 * injector: it registers the bound installation module with the contributions provider and gives
 * the contribution context a URCap contribution provider. load reads types that bind registered,
 * so it depends on bind having run first.
 */
package com.ur.urcap.contribution.installation.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.installation.contribution.ContributionContext;
import com.ur.polyscope.installation.contribution.ContributionProvider;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.contributions.URCapProvider;
import com.ur.urcap.api.contribution.installation.InstallationAPIProvider;
import com.ur.urcap.contribution.GetContribution;
import com.ur.urcap.contribution.installation.G3InstallationPanelFactory;
import com.ur.urcap.contribution.installation.GetInstallationContribution;
import com.ur.urcap.contribution.installation.InstallationAPIProviderImpl;
import com.ur.urcap.contribution.installation.InstallationPanelFactory;
import com.ur.urcap.contribution.installation.URCapContributionProviderImpl;
import com.ur.urcap.contribution.installation.URCapInstallationModule;
import com.ur.urcap.contribution.installation.URCapInstallationProvider;
import com.ur.view.polyscope.module.installation.InstallationContributionsProvider;
import com.ur.view.polyscope.module.installation.InstallationModule;

import org.osgi.framework.BundleContext;

public class URcapServiceBinderImpl implements ServicesBinder {
    private final GenerationService.Generation generation;
    private BundleContext bundleContext;
    private URCapInstallationModule module;
    private URCapInstallationProvider provider;

    public URcapServiceBinderImpl(GenerationService.Generation generation, BundleContext bundleContext, URCapInstallationModule module, URCapInstallationProvider provider) {
        this.generation = generation;
        this.bundleContext = bundleContext;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public void bind(Binder binder) {
        // The module and provider handed to the constructor are bound as ready-made instances.
        binder.bindInstance(URCapInstallationProvider.class, provider);

        binder.bindInstance(InstallationModule.class, module);
        binder.bindClass(InstallationAPIProvider.class, InstallationAPIProviderImpl.class);
        binder.bindToExtensionPoint(GetContribution.class, GetInstallationContribution.class);
        // Created here with the bundle context; its URCapInstallationFactory arrives through the
        // setter marked @Inject.
        binder.bindToExtensionPoint(URCapProvider.class, new InstallationURCapProvider(bundleContext));
        // Only G3 gets the G3 factory; every other generation value gets the G5 factory.
        if (generation == GenerationService.Generation.G3) {
            binder.bindClass(InstallationPanelFactory.class, G3InstallationPanelFactory.class);
        } else {
            binder.bindClass(InstallationPanelFactory.class, G5InstallationPanelFactory.class);
        }
    }

    @Override
    public void load(Builder builder) {
        // Resolves to the module instance bound in bind, so that same module is registered.
        InstallationModule installationModule = builder.get(InstallationModule.class);
        InstallationContributionsProvider modules = builder.get(InstallationContributionsProvider.class);
        modules.registerModule(installationModule);

        
        ContributionContext context = builder.get(ContributionContext.class);
        // Taken from the builder, so the builder constructs the provider and resolves what it
        // needs.
        ContributionProvider contributionProvider = builder.get(URCapContributionProviderImpl.class);
        context.setContributionProvider(contributionProvider);

    }
}
