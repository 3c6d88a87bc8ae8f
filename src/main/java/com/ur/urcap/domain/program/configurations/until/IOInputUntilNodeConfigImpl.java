/*
 * I/O-input until-node condition that holds at most one pin reference, either digital or analog.
 * Which one it holds depends on the constructor used. Both plain getters return their field
 * directly. The interface getters go through UncaughtExceptionAspect, using a static join-point
 * part and a closure in the same way as the other until configs. The type they report does not
 * depend on which pin is stored.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.IOInputUntilNodeConfig;

import gui.program.until.types.AnalogPinReference;
import gui.program.until.types.DigitalPinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IOInputUntilNodeConfigImpl implements IOInputUntilNodeConfig {
    /**
     * Final fields, and every constructor sets at least one of them to null, so a caller must
     * check both getters to find which pin is configured.
     */
    private final DigitalPinReference digitalPinReference;
    private final AnalogPinReference analogPinReference;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Leaves both references null, so this instance carries no pin at all.
     */
    public IOInputUntilNodeConfigImpl() {
        this.analogPinReference = null;
        this.digitalPinReference = null;
    }

    /**
     * Leaves the analog reference null, so getAnalogPinReference returns null for a digital
     * config.
     */
    public IOInputUntilNodeConfigImpl(DigitalPinReference digitalPinReference) {
        this.digitalPinReference = digitalPinReference;
        this.analogPinReference = null;
    }

    /**
     * Leaves the digital reference null, so getDigitalPinReference returns null for an analog
     * config.
     */
    public IOInputUntilNodeConfigImpl(AnalogPinReference analogPinReference) {
        this.analogPinReference = analogPinReference;
        this.digitalPinReference = null;
    }

    public AnalogPinReference getAnalogPinReference() {
        return analogPinReference;
    }

    public DigitalPinReference getDigitalPinReference() {
        return digitalPinReference;
    }

    // Each getter runs its body through UncaughtExceptionAspect
    @Override
    public SelectionType getType() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The instance goes at index 0 and the join point at index 1, matching the casts in
        // IOInputUntilNodeConfigImpl$AjcClosure1.run.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        return (SelectionType) aspect.aroundMethod(new IOInputUntilNodeConfigImpl$AjcClosure1(os)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public ConfigType getConfigType() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        return (ConfigType) aspect.aroundMethod(new IOInputUntilNodeConfigImpl$AjcClosure3(os)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * Returns NONE for every instance, including one built with a digital or analog pin.
     */
    static final SelectionType getType_aroundBody0(IOInputUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return SelectionType.NONE;
    }

    static final ConfigType getConfigType_aroundBody2(IOInputUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return ConfigType.IO_INPUT;
    }

    /**
     * Runs from the static initializer and fills both static parts before either getter can use
     * them in Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("IOInputUntilNodeConfigImpl.java", IOInputUntilNodeConfigImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getType",
                "com.ur.urcap.domain.program.configurations.until.IOInputUntilNodeConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.IOInputUntilNodeConfig$SelectionType"),
                37);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigType",
                "com.ur.urcap.domain.program.configurations.until.IOInputUntilNodeConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig$ConfigType"),
                42);
    }
}
