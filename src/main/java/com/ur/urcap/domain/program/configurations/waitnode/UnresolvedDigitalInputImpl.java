/*
 * Digital input selection that carries only a PinReference, stored as given in the constructor and
 * exposed through getPinReference. getType always reports UNRESOLVED_DIGITAL_INPUT, so callers can
 * tell this selection kind apart.
 */
package com.ur.urcap.domain.program.configurations.waitnode;

import com.ur.polyscope.pin.PinReference;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.DigitalInputSelection;

public class UnresolvedDigitalInputImpl implements DigitalInputSelection {

    private final PinReference pinReference;

    public UnresolvedDigitalInputImpl(PinReference pinReference) {
        this.pinReference = pinReference;
    }

    public PinReference getPinReference() {
        return pinReference;
    }

    @Override
    public SelectionType getType() {
        return SelectionType.UNRESOLVED_DIGITAL_INPUT;
    }
}
