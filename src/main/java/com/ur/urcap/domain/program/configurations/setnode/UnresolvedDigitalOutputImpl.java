/*
 * A digital output selection that carries only a PinReference; getType reports
 * UNRESOLVED_DIGITAL_OUTPUT, and getPinReference returns the reference given to the constructor.
 */
package com.ur.urcap.domain.program.configurations.setnode;

import com.ur.polyscope.pin.PinReference;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.DigitalOutputSelection;

public class UnresolvedDigitalOutputImpl implements DigitalOutputSelection {

    private final PinReference pinReference;

    public UnresolvedDigitalOutputImpl(PinReference pinReference) {
        this.pinReference = pinReference;
    }

    public PinReference getPinReference() {
        return pinReference;
    }

    @Override
    public SelectionType getType() {
        return SelectionType.UNRESOLVED_DIGITAL_OUTPUT;
    }
}
