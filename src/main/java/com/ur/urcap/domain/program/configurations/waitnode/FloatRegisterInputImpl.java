/*
 * Wraps one float register as a wait-node input selection. The register passed to the constructor
 * is kept as given and returned by getInput, while getType always reports FLOAT_REGISTER_INPUT so
 * callers can branch on the selection kind.
 */
package com.ur.urcap.domain.program.configurations.waitnode;

import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.FloatRegisterInput;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.FloatRegisterInputSelection;

public class FloatRegisterInputImpl implements FloatRegisterInput {

    private final FloatRegister floatRegister;

    public FloatRegisterInputImpl(FloatRegister floatRegister) {
        this.floatRegister = floatRegister;
    }

    @Override
    public FloatRegister getInput() {
        return floatRegister;
    }

    @Override
    public FloatRegisterInputSelection.SelectionType getType() {
        return SelectionType.FLOAT_REGISTER_INPUT;
    }
}
