/*
 * Immutable until-node condition that compares a float register against a threshold using a
 * compare operator. Its three values are fixed in the constructor. Each public getter builds a
 * JoinPoint from a static part made once at class load, then packs the instance and join point
 * into an array. It wraps that array in a matching closure class and hands it to
 * UncaughtExceptionAspect.aroundMethod. The closure calls back into a static body method that
 * returns the stored field or a fixed constant. That result passes back out through the aspect and
 * is cast or unboxed to the declared return type.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.FloatRegisterInputUntilNodeConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class FloatRegisterInputUntilNodeConfigImpl implements FloatRegisterInputUntilNodeConfig {
    /**
     * The three value fields are final and set only in the constructor, so the getters return the
     * same values for the life of the object.
     */
    private final FloatRegister floatRegister;
    private final CompareOperator compareOperator;
    private final float valueToMoveUntil;
    /**
     * Join-point static parts, one for each getter (0 getInput, 1 getThreshold, 2
     * getCompareOperator, 3 getConfigType, 4 getType), are filled only by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        // Runs during class initialization, so every static part is set before any getter can call
        // Factory.makeJP with it.
        ajc$preClinit();
    }

    /**
     * Stores the arguments as given with no checks, so a null register or operator is returned
     * unchanged by the getters.
     */
    public FloatRegisterInputUntilNodeConfigImpl(FloatRegister floatRegister, CompareOperator compareOperator, float valueToMoveUntil) {
        this.floatRegister = floatRegister;
        this.compareOperator = compareOperator;
        this.valueToMoveUntil = valueToMoveUntil;
    }

    // Each getter runs its body through UncaughtExceptionAspect
    @Override
    public FloatRegister getInput() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        // The slot order must match the closure's casts, with this at index 0 and the join point
        // at index 1; swapping them would make run throw ClassCastException.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        return (FloatRegister) aspect.aroundMethod(new FloatRegisterInputUntilNodeConfigImpl$AjcClosure1(os)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public float getThreshold() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        // The aspect returns Object, so the boxed Float from the closure is turned back into a
        // primitive float here.
        return Conversions.floatValue(aspect.aroundMethod(new FloatRegisterInputUntilNodeConfigImpl$AjcClosure3(os)
                .linkClosureAndJoinPoint(69648)));
    }

    @Override
    public CompareOperator getCompareOperator() {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        return (CompareOperator) aspect.aroundMethod(new FloatRegisterInputUntilNodeConfigImpl$AjcClosure5(os)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public ConfigType getConfigType() {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        return (ConfigType) aspect.aroundMethod(new FloatRegisterInputUntilNodeConfigImpl$AjcClosure7(os)
                .linkClosureAndJoinPoint(69648));
    }

    @Override
    public SelectionType getType() {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this);
        UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = point;
        return (SelectionType) aspect.aroundMethod(new FloatRegisterInputUntilNodeConfigImpl$AjcClosure9(os)
                .linkClosureAndJoinPoint(69648));
    }

    /**
     * The static body methods take the instance explicitly because the closures call them
     * statically; the join point parameter is unused in all five.
     */
    static final FloatRegister getInput_aroundBody0(FloatRegisterInputUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return ajc$this.floatRegister;
    }

    static final float getThreshold_aroundBody2(FloatRegisterInputUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return ajc$this.valueToMoveUntil;
    }

    static final CompareOperator getCompareOperator_aroundBody4(FloatRegisterInputUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return ajc$this.compareOperator;
    }

    /**
     * Ignores instance state, so every float-register condition reports IO_INPUT as its config
     * type.
     */
    static final ConfigType getConfigType_aroundBody6(FloatRegisterInputUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return ConfigType.IO_INPUT;
    }

    /**
     * Always reports FLOAT_REGISTER_INPUT, which sets this class apart from
     * IOInputUntilNodeConfigImpl, whose getType returns NONE.
     */
    static final SelectionType getType_aroundBody8(FloatRegisterInputUntilNodeConfigImpl ajc$this, JoinPoint point) {
        return SelectionType.FLOAT_REGISTER_INPUT;
    }

    /**
     * Builds one method-execution static part for each public getter, with a signature naming the
     * method, its declaring class and its return type; the getter uses it to build its JoinPoint
     * on each call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("FloatRegisterInputUntilNodeConfigImpl.java",
                FloatRegisterInputUntilNodeConfigImpl.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInput",
                "com.ur.urcap.domain.program.configurations.until.FloatRegisterInputUntilNodeConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.io.FloatRegister"), 22);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getThreshold",
                "com.ur.urcap.domain.program.configurations.until.FloatRegisterInputUntilNodeConfigImpl", "", "", "",
                "float"), 27);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCompareOperator",
                "com.ur.urcap.domain.program.configurations.until.FloatRegisterInputUntilNodeConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.builtin.configurations.CompareOperator"), 32);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getConfigType",
                "com.ur.urcap.domain.program.configurations.until.FloatRegisterInputUntilNodeConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig$ConfigType"),
                37);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getType",
                "com.ur.urcap.domain.program.configurations.until.FloatRegisterInputUntilNodeConfigImpl", "", "", "",
                "com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.IOInputUntilNodeConfig$SelectionType"),
                42);
    }
}
