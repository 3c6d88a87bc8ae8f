/*
 * Presents the host's set node as an API set node. Each getConfig call switches on the host node's
 * type and builds a new config from its fields, looking up the output in the IO model. A float
 * register type gives a register config with the stored value, an expression type gives an
 * expression config, and any other type gives a single digital pulse config. Nothing is cached
 * between calls, so a change to the host node shows up on the next read.
 */
package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.IOModel;
import com.ur.urcap.api.domain.program.nodes.builtin.SetNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.DigitalOutputSelection;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.setnode.SetNodeConfig;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.domain.expression.ExpressionImpl;
import com.ur.urcap.domain.program.configurations.setnode.DigitalOutputImpl;
import com.ur.urcap.domain.program.configurations.setnode.ExpressionOutputImpl;
import com.ur.urcap.domain.program.configurations.setnode.FloatRegisterOutputImpl;
import com.ur.urcap.domain.program.configurations.setnode.FloatRegisterSetNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.setnode.OutputExpressionSetNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.setnode.SingleDigitalPulseSetNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.setnode.UnresolvedDigitalOutputImpl;

import gui.program.validation.SetNodeValidationStrategyProvider;

/**
 * A set node over the host's set node; its configuration is read from that node on every call.
 * The limits are for setting a configuration, which the API does not offer.
 */
public class SetNodeImpl extends ProgramNodeImpl<gui.program.nodes.SetNode> implements SetNode {

    private final SimpleValueFactory valueFactory;
    private final IOModel ioModel;

    public SetNodeImpl(gui.program.nodes.SetNode entity, SetNodeValidationStrategyProvider validationStrategyProvider,
                       SimpleValueFactory valueFactory, IOModel ioModel) {
        super(entity);
        this.valueFactory = valueFactory;
        this.ioModel = ioModel;
    }

    /**
     * An output the robot does not have gives an unresolved selection (a digital output) or a
     * selection of no IO.
     */
    @Override
    public SetNodeConfig getConfig() {
        gui.program.nodes.SetNode node = getRealProgramNode();
        // Only FLOAT_REGISTER and EXPRESSION have their own branches; the default branch reads
        // every other type as a single digital pulse.
        switch (node.type) {
            case FLOAT_REGISTER:
                // The float register and expression outputs wrap the lookup result as it comes,
                // null included. Only the digital branch below replaces a missing output with an
                // unresolved selection.
                return new FloatRegisterSetNodeConfigImpl(new FloatRegisterOutputImpl(findIO(ioModel, FloatRegister.class, node.output)),
                        node.registerValue);
            case EXPRESSION:
                return new OutputExpressionSetNodeConfigImpl(new ExpressionOutputImpl(findIO(ioModel, IO.class, node.output)),
                        new ExpressionImpl(node.expression));
            default:
                DigitalIO output = findIO(ioModel, DigitalIO.class, node.output);
                // The unresolved selection keeps the raw node.output, so the stored output
                // reference survives even when the robot has no such IO.
                DigitalOutputSelection selection = output != null ? new DigitalOutputImpl(output) : new UnresolvedDigitalOutputImpl(node.output);
                // pulseTime is read as seconds; for example, a stored 0.5 gives a Time of 0.5 s.
                return new SingleDigitalPulseSetNodeConfigImpl(selection, valueFactory.createTime(node.pulseTime, Time.Unit.S));
        }
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
