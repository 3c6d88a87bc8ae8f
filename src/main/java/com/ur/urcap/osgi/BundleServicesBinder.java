/*
 * Builds the dependency-injection builder for URCap support and then starts the third-party URCap
 * bundles. bindService gathers binders in a fixed order: URCapServicesBinder services found in the
 * OSGi registry, then the binders passed to the constructor, then an internal binder. It builds
 * one builder from all of them, registers every URCapProvider extension with the ContributionSet
 * and calls load on each binder in the same order. It then wires the setup action panel and the
 * static URCapAPIFacade fields. Last, it starts the eligible third-party bundles, keeping only the
 * newest version of each symbolic name, and hands both bundle lists to the
 * ThirdPartyBundleManager.
 */
package com.ur.urcap.osgi;

import com.ur.bean.ReflectUtils;
import com.ur.disk.Directories;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.polyscope.java.logger.LogFactory;
import com.ur.polyscope.java.logger.Logger;
import com.ur.polyscope.platform.api.GenerationService;
import com.ur.polyscope.urcaps.URCapStartFilter;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.polyscope.urcaps.contributions.URCapProvider;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.polyscope.urcaps.domain.DataModelReader;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.polyscope.urcaps.jointposition.JointPositionUtil;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.FlipManagerProvider;
import com.ur.swing.platform.SetupSite;
import com.ur.urcap.GenerationProvider;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.ApplicationAPI;
import com.ur.urcap.api.domain.InstallationAPI;
import com.ur.urcap.api.domain.ProgramAPI;
import com.ur.urcap.api.domain.SystemAPI;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.URCapAPIFacade;
import com.ur.urcap.api.domain.UserInterfaceAPI;
import com.ur.urcap.api.domain.function.FunctionModel;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.program.nodes.ProgramNodeFactory;
import com.ur.urcap.api.domain.robot.RobotModel;
import com.ur.urcap.api.domain.robot.RobotSimulation;
import com.ur.urcap.api.domain.system.SystemSettings;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;
import com.ur.urcap.api.domain.userinteraction.UserInteraction;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidationFactory;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputFactory;
import com.ur.urcap.api.domain.value.expression.ExpressionBuilder;
import com.ur.urcap.api.domain.value.jointposition.JointPositionFactory;
import com.ur.urcap.api.domain.variable.VariableModel;
import com.ur.urcap.contribution.DataModelXMLConversionStrategy;
import com.ur.urcap.contribution.SubTreeActions;
import com.ur.urcap.contribution.ViewAPIProviderImpl;
import com.ur.urcap.contribution.program.DataModelXMLConversionStrategyImpl;
import com.ur.urcap.contribution.program.ProgramAPIProviderImpl;
import com.ur.urcap.contribution.program.ProgramDebuggingSupportImpl;
import com.ur.urcap.contribution.program.ProgramDebuggingSupportProviderImpl;
import com.ur.urcap.contribution.program.URCapProgramModule;
import com.ur.urcap.domain.expression.ExpressionAnalyzer;
import com.ur.urcap.domain.expression.ExpressionAnalyzerImpl;
import com.ur.urcap.domain.expression.ExpressionBuilderImpl;
import com.ur.urcap.domain.function.FunctionModelImpl;
import com.ur.urcap.domain.program.PalletNodeFactory;
import com.ur.urcap.domain.program.ProgramModelImpl;
import com.ur.urcap.domain.program.ProgramNodeFactories;
import com.ur.urcap.domain.program.ProgramNodeFactoryImpl;
import com.ur.urcap.domain.program.ProgramNodeWrapperFactory;
import com.ur.urcap.domain.program.ProgramNodeWrapperFactoryImpl;
import com.ur.urcap.domain.program.RealNodeFactory;
import com.ur.urcap.domain.program.RealNodeFactoryImpl;
import com.ur.urcap.domain.program.ScrewdrivingNodeFactory;
import com.ur.urcap.domain.robot.RobotSimulationImpl;
import com.ur.urcap.domain.undoredomanager.UndoRedoManagerImpl;
import com.ur.urcap.domain.userinteraction.KeyboardInputFactoryImpl;
import com.ur.urcap.domain.validation.ValidatorFactoryImpl;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.urcap.domain.variable.VariableModelImpl;
import com.ur.urcap.installation.io.IOModelImpl;
import com.ur.urcap.installation.robot.RobotModelImpl;
import com.ur.urcap.osgi.infrastructure.ManageURCapsView;
import com.ur.urcap.osgi.infrastructure.ManageURCapsViewG3;
import com.ur.urcap.osgi.infrastructure.ManageURCapsViewG5;
import com.ur.urcap.osgi.infrastructure.ThirdPartyBundleManager;
import com.ur.urcap.osgi.infrastructure.ThirdPartyLicenseManager;
import com.ur.urcap.osgi.infrastructure.URCapSetupActionPanel;
import com.ur.urcap.osgi.infrastructure.URCapsService;
import com.ur.urcap.osgi.infrastructure.URCapsServiceImpl;
import com.ur.urcap.osgi.infrastructure.UnremovableBundleManager;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.urcap.systemsettings.SystemSettingsImpl;
import com.ur.urcap.ui.main.impl.GuiReadyEvaluator;
import com.ur.urcap.ui.main.impl.URCapAPIImpl;
import com.ur.urcap.ui.main.impl.URGuiReadyEvaluator;
import com.ur.urcap.ui.main.impl.UserInteractionImpl;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.BindingModule;
import com.ur.view.polyscope.module.programs.ProgramContributionProvider;
import com.ur.view.polyscope.module.programs.ProgramModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceReference;

public class BundleServicesBinder implements BindingModule {

	/**
	 * A bundle counts as a third-party URCap when this manifest header, lowercased, contains
	 * "urcap" anywhere.
	 */
	public static final String BUNDLE_CATEGORY = "Bundle-Category";
	public final static String URCAPS_DIRECTORY = "urcap.directory";

	static {
		// Runs once, when the class loads. For a urcontrol directory path D, the property becomes
		// D/../.urcaps, with the platform separator between parts.
		System.setProperty(URCAPS_DIRECTORY,
				Directories.urcontrol().getPath() + File.separator + ".." + File.separator + ".urcaps");
	}

	private final static Logger LOG = LogFactory.createLogger(BundleServicesBinder.class);
	private final URCapProgramModule programModule;
	private final BundleContext bundleContext;
	/**
	 * Stays null until bindService assigns it from the parent builder's extensions, and
	 * eligibleToStart reads it, so bindService must run before any bundle is checked.
	 */
	Set<URCapStartFilter> urCapStartFilters;
	private GenerationService.Generation generation;
	private GenerationProvider generationProvider;
	private final ThirdPartyLicenseManager thirdPartyLicenseManager;
	private final UnremovableBundleManager unremovableBundleManager;
	private final ThirdPartyBundleManager thirdPartyBundleManager;
	/**
	 * Binders passed to the constructor; they are aggregated and loaded after the OSGi-contributed
	 * binders and before the internal one.
	 */
	private ServicesBinder[] binders;

	/**
	 * The three managers are created here so that the same instances can be bound into the builder
	 * with bindInstance; thirdPartyBundleManager receives the other two managers.
	 */
	public BundleServicesBinder(GenerationService.Generation generation,URCapProgramModule programModule, BundleContext bundleContext,
			ServicesBinder... binders) {
		thirdPartyLicenseManager = new ThirdPartyLicenseManager();
		unremovableBundleManager = new UnremovableBundleManager();
		thirdPartyBundleManager = new ThirdPartyBundleManager(thirdPartyLicenseManager, unremovableBundleManager);
		this.generation = generation;
		this.programModule = programModule;
		this.bundleContext = bundleContext;
		this.binders = binders;
		this.generationProvider = new GenerationProvider(generation);

	}

	/**
	 * Returns false for a null bundle or a missing header. The match is a substring test after
	 * lowercasing, so both "URCap" and "MyURCaps" qualify.
	 */
	private static boolean isThirdPartyURCap(Bundle b) {
		boolean isThirdPartyURCap = false;
		if (b != null) {
			String categories = b.getHeaders().get(BUNDLE_CATEGORY);
			isThirdPartyURCap = (categories != null && categories.toLowerCase().contains("urcap"));
		}
		return isThirdPartyURCap;
	}
	
	@Override
	public Builder bindService(Builder parentBuilder) {
		
		// Records every binder in the order it was added, so the load pass further down follows
		// the aggregation order.
		final List<ServicesBinder> allBinders = new ArrayList<>();
		
		final InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator(parentBuilder);
		try {
			// A null filter returns every registered URCapServicesBinder. Any exception stops the
			// loop and is logged, but binders added before it stay in both the aggregator and
			// allBinders.
			for (ServiceReference<URCapServicesBinder> ref : bundleContext
					.getServiceReferences(URCapServicesBinder.class, null)) {
				final ProxyServicesBinder binder = new ProxyServicesBinder(bundleContext.getService(ref));
				aggregator.add(binder);
				allBinders.add(binder);
			}
		} catch (Exception e) {
			LOG.error("Unable to load contributed URCapServicesBinders");
		}
		
		for (ServicesBinder each : binders){
			aggregator.add(each);
			allBinders.add(each);
		}
		
		
		// The internal binder goes last, after the contributed and constructor binders.
		final ServicesBinder serviceBinder = createServiceBinder();
		aggregator.add(serviceBinder);
		allBinders.add(serviceBinder);
		
		// The builder is created only after all binders have been added to the aggregator.
		final Builder builder = aggregator.createBuilder();
		
		try {
			// This includes the ProgramURCapProvider and BundleClassAuthorizerProvider that the
			// internal binder adds to the extension point. An exception from any provider ends the
			// loop, so later providers are not added.
			for (final URCapProvider each : builder.getExtensions(URCapProvider.class) ) {
				LOG.info("Loading URCapProvider %s", each.getClass());
				builder.get(ContributionSet.class).addProvider(each);
			}
		} catch (Exception e) {
			LOG.error("Failed to load Installation Provider", e);
		}
		
		
		// load runs only after the builder exists and the providers are registered, so each binder
		// can fetch already-bound services from it.
		for (ServicesBinder each : allBinders) {
			each.load(builder);
		}
		
		// The panel is given the generation and bundle context before it is added to the setup
		// site.
		URCapSetupActionPanel urCapSetupActionPanel = builder.get(URCapSetupActionPanel.class);
		
		urCapSetupActionPanel.setGeneration(generation);
		urCapSetupActionPanel.setBundleContext(bundleContext);
		
		builder.get(SetupSite.class).addActionForPanel(urCapSetupActionPanel);

		// Writes the builder's URCapAPI and SystemAPI into the facade's fields named "api" and
		// "systemAPI", so code that goes through the facade reaches the injected objects.
		ReflectUtils.setFieldOnClass(URCapAPIFacade.class, "api", builder.get(URCapAPI.class));
		ReflectUtils.setFieldOnClass(URCapAPIFacade.class, "systemAPI", builder.get(SystemAPI.class));
		
		// The program module is registered with the parent builder's ProgramContributionProvider,
		// not with the new builder.
		parentBuilder.get(ProgramContributionProvider.class).registerModule(programModule);
		
		// The result is discarded; the call only makes the builder create the tool IO control
		// service at this point.
		builder.get(ToolIOControlService.class);

		// Must be assigned before startURCapBundles, because eligibleToStart iterates these
		// filters.
		urCapStartFilters = parentBuilder.getExtensions(URCapStartFilter.class);
		
		List<Bundle> bundlesToStart = startURCapBundles(bundleContext);
		
		// Collected after starting, and it holds every third-party URCap bundle, including ones
		// that were not started.
		List<Bundle> thirdPartyBundles = getThirdPartyBundles(bundleContext);
		thirdPartyBundleManager.setBundles(thirdPartyBundles, bundlesToStart);

		return builder;
	}

	private ServicesBinder createServiceBinder() {
		return new ServicesBinder() {
			@Override
			public void bind(Binder binder) {
				// G5 gets the URCap variants of the pallet and screwdriving factories and the G5
				// manage view. Every other generation gets the default factories and the G3 view.
				if (BundleServicesBinder.this.generation == GenerationService.Generation.G5)
				{
					binder.bindClass(PalletNodeFactory.class, PalletNodeFactory.URCapPalletNodeFactory.class);
					binder.bindClass(ScrewdrivingNodeFactory.class,
							ScrewdrivingNodeFactory.URCapScrewdrivingNodeFactory.class);
					binder.bindClass(ManageURCapsView.class, ManageURCapsViewG5.class);
				} else {
					binder.bindClass(PalletNodeFactory.class, PalletNodeFactory.DefaultPalletNodeFactory.class);
					binder.bindClass(ScrewdrivingNodeFactory.class,
							ScrewdrivingNodeFactory.DefaultScrewdrivingNodeFactory.class);
					binder.bindClass(ManageURCapsView.class, ManageURCapsViewG3.class);
				}
							
				binder.bindToExtensionPoint(DataModelReader.class, VariableFactoryImpl.class);
				binder.bindToExtensionPoint(DataModelWriter.class, new FillerDataModelWriter());
				
				binder.bindInstance(ProgramModule.class, programModule);
				
				binder.bindInstance(ThirdPartyBundleManager.class, thirdPartyBundleManager);
				binder.bindInstance(ThirdPartyLicenseManager.class, thirdPartyLicenseManager);
				binder.bindInstance(UnremovableBundleManager.class, unremovableBundleManager);
								
				binder.bindClass(URCapsService.class, URCapsServiceImpl.class);
				
				binder.bindClass(FunctionModel.class, FunctionModelImpl.class);
				binder.bindClass(ProgramModel.class, ProgramModelImpl.class);
				// ProgramModelImpl serves both ProgramModel and SubTreeActions, just as
				// ProgramNodeFactoryImpl serves both factory interfaces below.
				binder.bindClass(SubTreeActions.class, ProgramModelImpl.class);
				binder.bindClass(VariableModel.class, VariableModelImpl.class);
				binder.bindClass(ProgramNodeFactory.class, ProgramNodeFactoryImpl.class);
				binder.bindClass(ProgramNodeFactories.class, ProgramNodeFactoryImpl.class);
				binder.bindClass(RealNodeFactory.class, RealNodeFactoryImpl.class);
				binder.bindClass(ProgramNodeWrapperFactory.class, ProgramNodeWrapperFactoryImpl.class);
				
				binder.bindClass(IOModel.class, IOModelImpl.class);
				binder.bindClass(RobotModel.class, RobotModelImpl.class);
				
				// URCapAPIImpl is bound to six API interfaces; whether they share one instance
				// depends on how the builder scopes bindClass.
				binder.bindClass(URCapAPI.class, URCapAPIImpl.class);
				binder.bindClass(ApplicationAPI.class, URCapAPIImpl.class);
				binder.bindClass(InstallationAPI.class, URCapAPIImpl.class);
				binder.bindClass(ProgramAPI.class, URCapAPIImpl.class);
				binder.bindClass(SystemAPI.class, URCapAPIImpl.class);
				binder.bindClass(UserInterfaceAPI.class, URCapAPIImpl.class);
				
				binder.bindClass(ProgramAPIProvider.class,ProgramAPIProviderImpl.class);

				binder.bindClass(SystemSettings.class, SystemSettingsImpl.class);
				binder.bindClass(Localization.class, LocalizationImpl.class);
				
				binder.bindClass(ExpressionBuilder.class,ExpressionBuilderImpl.class);
				binder.bindClass(ExpressionAnalyzer.class,ExpressionAnalyzerImpl.class);
				// Bound as a ready instance taken from JointPositionUtil rather than as a class to
				// construct.
				binder.bindInstance(JointPositionFactory.class, JointPositionUtil.getFactory());
				
				binder.bindClass(UserInteraction.class, UserInteractionImpl.class);
				binder.bindClass(InputValidationFactory.class, ValidatorFactoryImpl.class);
				binder.bindClass(KeyboardInputFactory.class, KeyboardInputFactoryImpl.class);
				
				binder.bindClass(DataModelXMLConversionStrategy.class, DataModelXMLConversionStrategyImpl.class);
				
				// Looked up again on each get, so callers receive the flip manager of whichever
				// card panel is current at that moment, or null when there is none.
				binder.bindProvider(FlipManager.class, new FlipManagerProvider() {

					@Override
					public FlipManager get() {
						CardPanel currentCard = CardPanel.getCurrentPanel();
						FlipManager fm = null;
						if (currentCard != null)
							fm = currentCard.getFlipManager();

						return fm;
					}

				});

				binder.bindClass(UndoRedoManager.class, UndoRedoManagerImpl.class);
				binder.bindClass(ViewAPIProvider.class, ViewAPIProviderImpl.class);
				binder.bindClass(GuiReadyEvaluator.class,URGuiReadyEvaluator.class);
				binder.bindClass(RobotSimulation.class, RobotSimulationImpl.class);
				
				// The same GenerationProvider built in the constructor from the constructor's
				// generation.
				binder.bindInstance(GenerationProvider.class,BundleServicesBinder.this.generationProvider);

				// Both providers are read back through getExtensions in bindService and added to
				// the ContributionSet.
				binder.bindToExtensionPoint(URCapProvider.class, new ProgramURCapProvider(bundleContext));
				binder.bindToExtensionPoint(URCapProvider.class, new BundleClassAuthorizerProvider(bundleContext));
				binder.bindProvider(ProgramDebuggingSupportImpl.class, ProgramDebuggingSupportProviderImpl.class);
			}

			// Called by bindService after the builder exists; fetching the class forces its
			// construction so that it is in place at startup.
			@Override
			public void load(Builder builder) {
				// Constructor classes that need to be run on startup
				builder.get(UpdateProgramTreeOnDaemonStateChange.class);
			}
		};
	}

	/**
	 * A null context gives an empty list. A BundleException is logged and the loop goes on, and
	 * the failed bundle stays in the returned list. START_TRANSIENT starts the bundle without
	 * changing its persistent autostart setting.
	 */
	List<Bundle> startURCapBundles(BundleContext context) {
		if (context == null) {
			return new ArrayList<Bundle>();
		} else {
			List<Bundle> bundlesToStart = getBundlesToStart(context);
			for (Bundle bundle : bundlesToStart) {
				try {
					Log.info("Starting URCap: " + bundle.getSymbolicName());
					bundle.start(Bundle.START_TRANSIENT);
				} catch (BundleException e) {
					Log.error("Error starting bundle.", e);
				}
			}
			return bundlesToStart;
		}
	}

	/**
	 * Bundles already ACTIVE are skipped, as are bundles rejected by any start filter. The rest go
	 * through onlyAddNewestVersionToList, so each symbolic name appears at most once with a
	 * strictly higher version.
	 */
	private List<Bundle> getBundlesToStart(BundleContext context) {
		ArrayList<Bundle> bundles = new ArrayList<Bundle>();
		ArrayList<Bundle> allBundles = getThirdPartyBundles(context);
		for (Bundle each : allBundles) {
			if (eligibleToStart(each) && each.getState() != Bundle.ACTIVE) {
				onlyAddNewestVersionToList(bundles, each);
			}
		}
		return bundles;
	}

	/**
	 * Keeps the order of context.getBundles; a null context gives an empty list.
	 */
	private ArrayList<Bundle> getThirdPartyBundles(BundleContext context) {
		ArrayList<Bundle> bundles = new ArrayList<Bundle>();
		if (context != null) {
			for (Bundle each : context.getBundles()) {
				if (isThirdPartyURCap(each)) {
					bundles.add(each);
				}
			}
		}
		return bundles;
	}

	/*
	 * If the same bundle is already in the list, we will only keep the newest
	 * version in the list and exclude the rest.
	 */
	private void onlyAddNewestVersionToList(ArrayList<Bundle> bundles, Bundle newBundle) {
		Bundle toRemove = null;
		for (Bundle bundleInList : bundles) {
			if (isBundleVersionB1LowerThanB2(bundleInList, newBundle)) {
				toRemove = bundleInList;
				// Stopping at the first older match is enough while the list holds at most one
				// entry per symbolic name with distinct versions.
				break;
			}
			if (isBundleVersionB1LowerThanB2(newBundle, bundleInList)) {
				Log.warning("Not starting URCap because a newer version is installed: " + newBundle.getSymbolicName()
						+ " (" + newBundle.getVersion() + ")");
				return;
			}
		}
		if (toRemove != null) {
			Log.warning("Not starting URCap because a newer version is installed: " + toRemove.getSymbolicName() + " ("
					+ toRemove.getVersion() + ")");
			bundles.remove(toRemove);
		}
		bundles.add(newBundle);
	}

	/**
	 * Bundles with different symbolic names are never ordered, so the result is false. With the
	 * same name, the OSGi Version comparison decides; for example, 1.2.0 is lower than 1.10.0.
	 */
	private boolean isBundleVersionB1LowerThanB2(Bundle b1, Bundle b2) {
		if (b1.getSymbolicName().equals(b2.getSymbolicName())) {
			if (b1.getVersion().compareTo(b2.getVersion()) < 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A bundle is eligible only when every filter allows it, so with no filters at all every
	 * bundle is eligible.
	 */
	boolean eligibleToStart(Bundle bundle) {
		for (URCapStartFilter filter : urCapStartFilters) {
			if (!filter.allowStart(bundle)) {
				return false;
			}
		}
		return true;
	}
}
