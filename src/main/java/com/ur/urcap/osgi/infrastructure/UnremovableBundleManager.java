package com.ur.urcap.osgi.infrastructure;

import java.util.Arrays;
import java.util.List;

/**
 * Names the URCaps the user may not remove: the symbolic names in the setting (system property)
 * urcaps.unremovable, separated by commas, read once at construction.
 */
public class UnremovableBundleManager {

	public static final String UNREMOVABLE_PROPERTY = "urcaps.unremovable";

	private final List<String> unremovable = Arrays.asList(System.getProperty(UNREMOVABLE_PROPERTY, "").split("\\s*,\\s*"));

	public boolean canRemove(String symbolicName) {
		return !unremovable.contains(symbolicName);
	}
}
