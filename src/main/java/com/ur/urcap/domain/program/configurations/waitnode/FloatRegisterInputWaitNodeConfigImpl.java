/*
 * Bundles what a float-register wait needs: the register input to watch, the comparison to apply
 * and the target value. All three are set once in the constructor and returned unchanged by the
 * getters.
 */
package com.ur.urcap.domain.program.configurations.waitnode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.FloatRegisterInputSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.FloatRegisterInputWaitNodeConfig;

public class FloatRegisterInputWaitNodeConfigImpl implements FloatRegisterInputWaitNodeConfig {

    private final FloatRegisterInputSelection floatRegisterInputSelection;
    private final CompareOperator compareOperator;
    private final float valueToWaitFor;

    public FloatRegisterInputWaitNodeConfigImpl(FloatRegisterInputSelection floatRegisterInputSelection, CompareOperator compareOperator, double valueToWaitFor) {
        this.floatRegisterInputSelection = floatRegisterInputSelection;
        this.compareOperator = compareOperator;
        // The target arrives as a double but is narrowed to float, so extra precision is lost; for
        // example 0.1 is stored as 0.100000001490116..., the nearest float.
        this.valueToWaitFor = (float) valueToWaitFor;
    }

    @Override
    public FloatRegisterInputSelection getInputSelection() {
        return floatRegisterInputSelection;
    }

    @Override
    public float getValueToWaitFor() {
        return valueToWaitFor;
    }

    @Override
    public CompareOperator getCompareOperator() {
        return compareOperator;
    }

    @Override
    public ConfigType getConfigType() {
        return ConfigType.FLOAT_REGISTER_INPUT;
    }
}
