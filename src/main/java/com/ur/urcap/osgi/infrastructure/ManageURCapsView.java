package com.ur.urcap.osgi.infrastructure;

import com.ur.swing.CardPanel;

import org.osgi.framework.BundleContext;

/**
 * The manage-URCaps screen of the setup, in the G3 or the G5 look.
 */
public abstract class ManageURCapsView extends CardPanel {

	public abstract void setContext(BundleContext context);

	/**
	 * Drops the listeners of the screen's lists.
	 */
	public abstract void dispose();
}
