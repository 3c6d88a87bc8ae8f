/*
 * Starts the URCap support bundle. It enables the value objects feature, builds the installation
 * and program modules, and wires them with one shared bundle provider into a binding module. That
 * module, both modules, several service binders and an exception handler are then registered as
 * OSGi services. Stopping does nothing, so no cleanup of its own happens here.
 */
package com.ur.urcap.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.platform.api.AbstractGenerationBundleActivator;
import com.ur.polyscope.platform.api.PolyScopeInitializationObserverService;
import com.ur.urcap.contribution.installation.URCapInstallationModule;
import com.ur.urcap.contribution.installation.internal.URcapServiceBinderImpl;
import com.ur.urcap.contribution.internal.UncaughtURCapExceptionHandler;
import com.ur.urcap.contribution.program.URCapProgramModule;
import com.ur.urcap.contribution.program.URCapProgramProvider;
import com.ur.urcap.domain.function.URCapInformationProvider;
import com.ur.urcap.html.css.URCapServicesBinder;
import com.ur.urcap.osgi.BundleServicesBinder;
import com.ur.urcap.osgi.OSGiURCapBundleProvider;
import com.ur.urcap.osgi.PolyScopeServiceBinder;
import com.ur.view.polyscope.module.BindingModule;
import com.ur.view.polyscope.module.installation.InstallationModule;
import com.ur.view.polyscope.module.programs.ProgramModule;

import org.osgi.framework.BundleContext;

public class Activator extends AbstractGenerationBundleActivator {

	public static final String VALUE_OBJECTS_FEATURE = "use-polyscope-value-objects-api";

	@Override
	public void start(BundleContext context) {
		super.start(context);
		// The feature is switched on before any module or binder is constructed below, so anything
		// checking it during construction sees it active.
		FeatureToggle.activateFeature(VALUE_OBJECTS_FEATURE);
		// This single provider instance is passed both to the provider binder and to the
		// installation service binder.
		OSGiURCapBundleProvider urCapBundleProvider = new OSGiURCapBundleProvider(context);
		URCapInstallationModule installationModule = new URCapInstallationModule();
		URCapProgramModule programModule = new URCapProgramModule();
		// The program and installation module objects given to the binders are the same instances
		// registered as services below, so each reference points to one object.
		BindingModule bindingModule = new BundleServicesBinder(getGeneration(), programModule,
				context, new BindProvidersServicesBinder(urCapBundleProvider),
				new URCapServicesBinder(), new URcapServiceBinderImpl(getGeneration(),
						context, installationModule, urCapBundleProvider));

		context.registerService(BindingModule.class, bindingModule, null);
		context.registerService(InstallationModule.class, installationModule, null);
		context.registerService(ProgramModule.class, programModule, null);
		// Four separate PolyScopeServiceBinder classes from different packages are each registered
		// under the ServicesBinder name.
		context.registerService(ServicesBinder.class.getName(), new PolyScopeServiceBinder(), null);
		context.registerService(ServicesBinder.class.getName(),
				new com.ur.urcap.contribution.installation.internal.PolyScopeServiceBinder(), null);
		context.registerService(ServicesBinder.class.getName(),
				new com.ur.urcap.contribution.program.internal.PolyScopeServiceBinder(), null);
		context.registerService(ServicesBinder.class.getName(),
				new com.ur.urcap.contribution.internal.PolyScopeServiceBinder(), null);
		context.registerService(PolyScopeInitializationObserverService.class, new UncaughtURCapExceptionHandler(),
				null);
	}

	@Override
	public void stop(BundleContext context) {
	}

	/**
	 * Binds the one bundle provider under both the program provider and information provider
	 * interfaces, so lookups through either interface get the same instance.
	 */
	private static class BindProvidersServicesBinder implements ServicesBinder {

		private final OSGiURCapBundleProvider provider;

		public BindProvidersServicesBinder(OSGiURCapBundleProvider provider) {
			this.provider = provider;
		}

		@Override
		public void bind(Binder binder) {
			binder.bindInstance(URCapProgramProvider.class, this.provider);
			binder.bindInstance(URCapInformationProvider.class, this.provider);
		}

		/**
		 * Adds nothing at build time; this binder only contributes bindings.
		 */
		@Override
		public void load(Builder builder) {
		}
	}
}
