/*
 * Builds the API view of a host force node each time getConfig is called, reading the node's type,
 * feature and deviation limits afresh. Any type other than frame gives an unsupported config named
 * after the same enum constant. A frame gets its feature wrapped for the API. It also gets six
 * limits converted into lengths in metres and angles in radians.
 */
package com.ur.urcap.domain.program;

import com.ur.polyscope.geomfeature.FeatureService;
import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.urcap.api.domain.program.nodes.builtin.ForceNode;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.ForceNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.LinearAxisSettings;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.RotationalAxisSettings;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;
import com.ur.urcap.domain.program.configurations.forcenode.FrameForceNodeConfigImpl;
import com.ur.urcap.domain.program.configurations.forcenode.NonCompliantLinearAxisLimitImpl;
import com.ur.urcap.domain.program.configurations.forcenode.NonCompliantRotationalAxisLimitImpl;
import com.ur.urcap.domain.program.configurations.forcenode.UnsupportedForceNodeConfigImpl;

import gui.program.validation.ForceNodeValidationStrategyProvider;

/**
 * A force node over the host's force node; its configuration is read from that node on every call.
 * Only the frame type has its settings in the API; the limits are for setting a configuration, which
 * the API does not offer.
 */
public class ForceNodeImpl extends ProgramNodeImpl<gui.program.nodes.ForceNode> implements ForceNode {

    /**
     * Supplies the base feature when the host node has no feature set.
     */
    private final FeatureService featureService;
    private final SimpleValueFactory valueFactory;
    /**
     * Turns the host's feature reference into the API's Feature.
     */
    private final FeatureWrapService featureWrapService;

    public ForceNodeImpl(gui.program.nodes.ForceNode entity, ForceNodeValidationStrategyProvider validationStrategyProvider,
                         FeatureService featureService, SimpleValueFactory valueFactory, FeatureWrapService featureWrapService) {
        super(entity);
        this.featureService = featureService;
        this.valueFactory = valueFactory;
        this.featureWrapService = featureWrapService;
    }

    /**
     * A frame without a feature of its own is the robot's base.
     */
    @Override
    public ForceNodeConfig getConfig() {
        gui.program.nodes.ForceNode node = getRealProgramNode();
        // The host type's name must match a ConfigType constant; valueOf throws
        // IllegalArgumentException for any name it lacks.
        if (node.type != gui.program.nodes.ForceNode.Type.FRAME) {
            return new UnsupportedForceNodeConfigImpl(ForceNodeConfig.ConfigType.valueOf(node.type.name()));
        }
        // A null feature falls back to the reference of the base spatial feature.
        SpatialFeatureReference feature = node.feature != null ? node.feature
                : featureService.getFeatureReference(featureService.getBaseSpatialFeature());
        // Indices 0 to 2 are read as linear limits and 3 to 5 as rotational ones; an array shorter
        // than six throws ArrayIndexOutOfBoundsException. For example, 0.1 at index 0 gives a 0.1
        // m length.
        double[] limits = node.deviationLimits;
        return new FrameForceNodeConfigImpl(featureWrapService.wrapFeature(feature),
                linear(limits[0]), linear(limits[1]), linear(limits[2]),
                rotational(limits[3]), rotational(limits[4]), rotational(limits[5]));
    }

    private LinearAxisSettings linear(double limit) {
        // The stored value is taken as metres.
        return new NonCompliantLinearAxisLimitImpl(valueFactory.createLength(limit, Length.Unit.M));
    }

    private RotationalAxisSettings rotational(double limit) {
        // The stored value is taken as radians.
        return new NonCompliantRotationalAxisLimitImpl(valueFactory.createAngle(limit, Angle.Unit.RAD));
    }

    @Override
    public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
        visitor.visit(this, index, depth);
    }
}
