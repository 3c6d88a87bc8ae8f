/*
 * Finds the OSGi bundle behind the card panel currently on screen by asking each injected strategy
 * whether it recognizes that panel as a contribution.
 */
package com.ur.urcap.contribution.internal;

import com.ur.polyscope.move.ContributablePanel;
import com.ur.swing.CardPanel;
import com.ur.urcap.contribution.GetCurrentCardStrategy;

import java.util.Set;

import javax.inject.Inject;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class ContributablePanelImpl implements ContributablePanel {

	private Set<GetCurrentCardStrategy> strategies;

	@Inject
	public ContributablePanelImpl(Set<GetCurrentCardStrategy> strategies) {
		this.strategies = strategies;
	}

	/**
	 * The first strategy in the set's iteration order that claims the panel decides the result;
	 * null is returned when no strategy matches.
	 */
	@Override
	public Bundle getCurrentCardBundle() {

		CardPanel panel = CardPanel.getCurrentPanel();

		for (GetCurrentCardStrategy each : strategies) {

			if (each.hasContribution(panel)) {
				return FrameworkUtil.getBundle(each.getClassFromBundle(panel));
			}
		}

		return null;
	}
}
