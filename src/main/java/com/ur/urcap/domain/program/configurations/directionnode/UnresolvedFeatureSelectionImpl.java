/*
 * Marks a direction node's feature selection as an unresolved feature; carries no data, only
 * reports that type.
 */
package com.ur.urcap.domain.program.configurations.directionnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode.FeatureSelection;

public class UnresolvedFeatureSelectionImpl implements FeatureSelection {

    @Override
    public SelectionType getType() {
        return SelectionType.UNRESOLVED_FEATURE;
    }
}
