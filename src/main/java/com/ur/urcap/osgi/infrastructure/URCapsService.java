/*
 * Declares installing a URCap from a file, uninstalling a bundle, and adding or removing listeners
 * for bundle lifecycle events.
 */
package com.ur.urcap.osgi.infrastructure;

import java.io.File;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleListener;

public interface URCapsService {
	public void installURCap(File urCapFile);
	public void uninstallURCap(Bundle bundle);
	public void addBundleListener(BundleListener listener);
	public void removeBundleListener(BundleListener listener);
}
