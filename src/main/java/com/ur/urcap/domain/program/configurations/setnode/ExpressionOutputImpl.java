/*
 * Wraps one IO as an expression output selection: the constructor stores it, getOutput returns
 * that same reference, and getType reports OUTPUT whatever IO is held.
 */
package com.ur.urcap.domain.program.configurations.setnode;

import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.ExpressionOutput;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.ExpressionOutputSelection;

public class ExpressionOutputImpl implements ExpressionOutput {

    /**
     * Not final, but nothing in this class reassigns it after construction.
     */
    private IO output;

    public ExpressionOutputImpl(IO output) {
        this.output = output;
    }

    @Override
    public ExpressionOutputSelection.SelectionType getType() {
        return ExpressionOutputSelection.SelectionType.OUTPUT;
    }

    @Override
    public IO getOutput() {
        return output;
    }
}
