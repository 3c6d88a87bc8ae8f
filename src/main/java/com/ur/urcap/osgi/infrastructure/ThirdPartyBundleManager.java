/*
 * Tracks installed third-party bundles split into active and inactive sets and derives one
 * BundleWrapper per bundle, with flags for restart, active, several versions, removability and
 * license. setBundles replaces all state, while install and uninstall edit it; each path rebuilds
 * the wrappers through processBundles. Insertion order is kept and active bundles come before
 * inactive ones.
 */
package com.ur.urcap.osgi.infrastructure;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

@Singleton
public class ThirdPartyBundleManager {
	
	private final long timeStamp;
	private final UnremovableBundleManager unremovableBundleManager;
	private final ThirdPartyLicenseManager licenseManager;
	
	private Set<Bundle> allInstalledBundles;
	private Set<Bundle> activeBundles;
	private Set<Bundle> inactiveBundles;
	private Set<BundleWrapper> bundleWrappers = new LinkedHashSet<BundleWrapper>();
	
	@Inject
	public ThirdPartyBundleManager(ThirdPartyLicenseManager licenseManager, UnremovableBundleManager unremovableBundleManager) {
		this.unremovableBundleManager = unremovableBundleManager;
		this.licenseManager = licenseManager;
		// Bundles modified after this moment are flagged as needing a restart.
		timeStamp = System.currentTimeMillis();
		setBundles(new ArrayList<Bundle>(), new ArrayList<Bundle>());
	}

	public void setBundles(List<Bundle> thirdPartyBundles, List<Bundle> bundlesToStart) {
		allInstalledBundles = new LinkedHashSet<Bundle>(thirdPartyBundles);
		activeBundles = new LinkedHashSet<Bundle>(bundlesToStart);
		// Inactive is all given bundles minus those to start; a bundle to start that is missing
		// from the first list still counts as active.
		inactiveBundles = new LinkedHashSet<Bundle>(thirdPartyBundles);
		inactiveBundles.removeAll(activeBundles);
		bundleWrappers = processBundles();
	}

	private HashSet<BundleWrapper> processBundles() {
		HashSet<BundleWrapper> result = new LinkedHashSet<BundleWrapper>();
		// Bundles modified after this manager was created need a restart to take effect
		for (Bundle b : activeBundles) {
			// Example: with timeStamp 1000 and a lastModified of 1500 the bundle requires a
			// restart; with 900 it does not.
			boolean requiresRestart = b.getLastModified() > timeStamp;
			result.add(new BundleWrapper(b, requiresRestart, true, moreThanOneVersionInstalled(b), isRemovable(b), licenseManager.requiresLicense(b)));
		}
		
		for(Bundle b : inactiveBundles) {
			boolean requiresRestart = b.getLastModified() > timeStamp;
			result.add(new BundleWrapper(b, requiresRestart, false, moreThanOneVersionInstalled(b), isRemovable(b), licenseManager.requiresLicense(b)));
		}
		
		return result;
		
	}
	
	private boolean isRemovable(Bundle b) {
		return unremovableBundleManager.canRemove(b.getSymbolicName());
	}

	/**
	 * Scans every installed bundle for the same symbolic name with another version; with 1.0.0 and
	 * 1.1.0 of one name installed both get true, while a bundle compared with itself has an equal
	 * version and is not counted.
	 */
	public boolean moreThanOneVersionInstalled(Bundle b) {
		for (Bundle bundle : allInstalledBundles) {
			if (sameSymbolicNameDifferentVersion(bundle, b))
				return true;
		}
		return false;
	}

	private boolean sameSymbolicNameDifferentVersion(Bundle bundle, Bundle b) {
		if (bundle.getSymbolicName().equals(b.getSymbolicName()) && bundle.getVersion().compareTo(b.getVersion()) != 0) {
			return true;
		}
		return false;
	}
	
	public synchronized Set<BundleWrapper> getThirdPartyBundles(){
		// The set is replaced, not changed, on each install or uninstall, so a set returned
		// earlier keeps its old contents.
		return bundleWrappers;
	}

	public synchronized void uninstall(Bundle bundle) {
		allInstalledBundles.remove(bundle);
		activeBundles.remove(bundle);
		inactiveBundles.remove(bundle);
		bundleWrappers = processBundles();
	}
	
	public synchronized Bundle install(BundleContext bundleContext, String bundleURI) throws BundleException {
		// If installBundle throws, the sets and wrappers stay as they were.
		Bundle bundle = bundleContext.installBundle(bundleURI);
		allInstalledBundles.add(bundle);
		// A newly installed bundle is counted as active and is listed after the existing active
		// bundles.
		activeBundles.add(bundle);
		bundleWrappers = processBundles();
		return bundle;
	}
	
}
