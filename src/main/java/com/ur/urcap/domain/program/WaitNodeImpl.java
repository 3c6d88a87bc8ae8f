/*
 * Presents the host's wait node as an API wait node. Each getConfig call switches on the host
 * node's type and builds a new config from its fields: a digital input with the value to wait for,
 * a float register compared against a stored value, an expression, or, for any other type, a time
 * in seconds. Inputs are looked up in the IO model on each read, and nothing is cached, so a
 * change to the host node shows up on the next call.
 */
package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.nodes.builtin.WaitNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.DigitalInputSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.waitnode.WaitNodeConfig;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.domain.expression.ExpressionImpl;
import com.ur.urcap.domain.program.configurations.waitnode.DigitalInputImpl;
import com.ur.urcap.domain.program.configurations.waitnode.DigitalInputWaitNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.waitnode.ExpressionWaitNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.waitnode.FloatRegisterInputImpl;
import com.ur.urcap.domain.program.configurations.waitnode.FloatRegisterInputWaitNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.waitnode.TimeWaitNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.waitnode.UnresolvedDigitalInputImpl;

import gui.program.validation.WaitNodeValidationStrategyProvider;

/**
 * A wait node over the host's wait node; its configuration is read from that node on every call.
 * The limits are for setting a configuration, which the API does not offer.
 */
public class WaitNodeImpl extends ProgramNodeImpl<gui.program.nodes.WaitNode> implements WaitNode {

    private final SimpleValueFactory valueFactory;
    private final IOModel ioModel;

    public WaitNodeImpl(gui.program.nodes.WaitNode entity, WaitNodeValidationStrategyProvider validationStrategyProvider,
                        SimpleValueFactory valueFactory, IOModel ioModel) {
        super(entity);
        this.valueFactory = valueFactory;
        this.ioModel = ioModel;
    }

    /**
     * An input the robot does not have gives an unresolved selection (a digital input) or a
     * selection of no register.
     */
    @Override
    public WaitNodeConfig getConfig() {
        gui.program.nodes.WaitNode node = getRealProgramNode();
        switch (node.type) {
            case DIGITAL_INPUT:
                DigitalIO input = findIO(ioModel, DigitalIO.class, node.input);
                // The unresolved selection keeps the raw node.input, so the stored input reference
                // survives when the robot has no such digital IO.
                DigitalInputSelection selection = input != null ? new DigitalInputImpl(input) : new UnresolvedDigitalInputImpl(node.input);
                return new DigitalInputWaitNodeConfigImpl(selection, node.inputValue);
            case FLOAT_REGISTER_INPUT:
                // The register input wraps the lookup result as it comes, null included.
                // greaterThan false maps to LESS_THAN, and the comparison is against
                // registerValue.
                return new FloatRegisterInputWaitNodeConfigImpl(new FloatRegisterInputImpl(findIO(ioModel, FloatRegister.class, node.input)),
                        node.greaterThan ? CompareOperator.GREATER_THAN : CompareOperator.LESS_THAN, node.registerValue);
            case EXPRESSION:
                return new ExpressionWaitNodeConfigImpl(new ExpressionImpl(node.expression));
            // The default branch covers every type not named above and reads it as a plain time
            // wait.
            default:
                // time is read as seconds; for example, a stored 1.5 gives a Time of 1.5 s.
                return new TimeWaitNodeConfigImpl(valueFactory.createTime(node.time, Time.Unit.S));
        }
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
