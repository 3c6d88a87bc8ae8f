package com.ur.urcap.contribution;

import com.ur.swing.CardPanel;

/**
 * Extension point that tells which URCap contributed the content of a card panel.
 */
public interface GetCurrentCardStrategy {
    boolean hasContribution(CardPanel panel);

    /**
     * A class of the bundle that contributed the panel's content; only asked when hasContribution
     * is true.
     */
    Class<?> getClassFromBundle(CardPanel panel);
}
