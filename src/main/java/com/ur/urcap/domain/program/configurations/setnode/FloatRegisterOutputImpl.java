/*
 * Wraps one FloatRegister as a float-register output selection. getOutput returns the reference
 * the constructor received, and getType reports FLOAT_REGISTER_OUTPUT whatever register is held,
 * so callers can tell this selection kind apart from the others through getType.
 */
package com.ur.urcap.domain.program.configurations.setnode;

import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.FloatRegisterOutput;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.FloatRegisterOutputSelection;

public class FloatRegisterOutputImpl implements FloatRegisterOutput {

    /**
     * Assigned only in the constructor.
     */
    private FloatRegister floatRegister;

    public FloatRegisterOutputImpl(FloatRegister floatRegister){
        this.floatRegister = floatRegister;
    }

    @Override
    public FloatRegisterOutputSelection.SelectionType getType() {
        return FloatRegisterOutputSelection.SelectionType.FLOAT_REGISTER_OUTPUT;
    }

    @Override
    public FloatRegister getOutput() {
        return floatRegister;
    }
}
