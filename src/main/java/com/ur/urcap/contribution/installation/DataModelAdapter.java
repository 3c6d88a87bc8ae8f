/*
 * Stores a URCap node's values in a TypedDictionary keyed by string. Every typed get goes through
 * read, which checks the stored object's class, and every set goes through write, which also tells
 * the callback node that references changed. Some overloads are routed through the AspectJ
 * runtime: they build a join point and hand an around closure to UncaughtExceptionAspect. The
 * primitive and String setters and remove also pass NotNullArgumentAspect before a static
 * aroundBody method does the work. The static parts these join points need are built once, when
 * the class is initialized.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.Device;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.Position;
import com.ur.urcap.api.domain.value.Rotation;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.AngularAcceleration;
import com.ur.urcap.api.domain.value.simple.AngularSpeed;
import com.ur.urcap.api.domain.value.simple.Current;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;
import com.ur.urcap.api.domain.value.simple.Time;
import com.ur.urcap.api.domain.value.simple.Torque;
import com.ur.urcap.api.domain.value.simple.Voltage;
import com.ur.urcap.api.domain.variable.Variable;

import gui.program.ContributableProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The URCap's view of its node's data: a DataModel over the host dictionary, which can be swapped
 * for another one. A value is read back only as the type it was stored as; any other read gives
 * the default. Every change is reported to the program node set as callback. The methods that run
 * through an aspect are woven by hand, as the closures beside this class expect.
 */
public class DataModelAdapter implements DataModel {

    /**
     * Every get, set, isSet and remove goes to this dictionary. setOptionsSection replaces it as a
     * whole, after which values in the old one are no longer seen.
     */
    private TypedDictionary optionsSection;
    /**
     * Null until setCallback is called. Writes and removals made before then change the dictionary
     * without any notice.
     */
    private ContributableProgramNode callback;

    /**
     * One static part per woven method, filled by ajc$preClinit. Each woven call pairs its own
     * part with the call's arguments to make a join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_get_30;
    private static JoinPoint.StaticPart ajc$tjp_get_32;
    private static JoinPoint.StaticPart ajc$tjp_get_34;
    private static JoinPoint.StaticPart ajc$tjp_get_36;
    private static JoinPoint.StaticPart ajc$tjp_get_38;
    private static JoinPoint.StaticPart ajc$tjp_get_40;
    private static JoinPoint.StaticPart ajc$tjp_get_42;
    private static JoinPoint.StaticPart ajc$tjp_get_44;
    private static JoinPoint.StaticPart ajc$tjp_get_46;
    private static JoinPoint.StaticPart ajc$tjp_get_48;
    private static JoinPoint.StaticPart ajc$tjp_get_50;
    private static JoinPoint.StaticPart ajc$tjp_get_52;
    private static JoinPoint.StaticPart ajc$tjp_get_54;
    private static JoinPoint.StaticPart ajc$tjp_get_56;
    private static JoinPoint.StaticPart ajc$tjp_get_58;
    private static JoinPoint.StaticPart ajc$tjp_get_60;
    private static JoinPoint.StaticPart ajc$tjp_set_64;
    private static JoinPoint.StaticPart ajc$tjp_set_70;
    private static JoinPoint.StaticPart ajc$tjp_set_76;
    private static JoinPoint.StaticPart ajc$tjp_set_82;
    private static JoinPoint.StaticPart ajc$tjp_set_88;
    private static JoinPoint.StaticPart ajc$tjp_set_94;
    private static JoinPoint.StaticPart ajc$tjp_get_62;
    private static JoinPoint.StaticPart ajc$tjp_isSet;
    private static JoinPoint.StaticPart ajc$tjp_remove;

    static {
        // Runs before any instance exists, so a woven method never finds its static part null when
        // it builds a join point.
        ajc$preClinit();
    }

    /**
     * Holds the given dictionary as it is. Nothing is read from it until the first get, set, isSet
     * or remove.
     */
    public DataModelAdapter(TypedDictionary optionsSection) {
        this.optionsSection = optionsSection;
    }

    /**
     * Swaps the backing dictionary without telling the callback. Later reads see only the new one,
     * so a key set before the swap reads as its default unless the new dictionary has it too.
     */
    public void setOptionsSection(TypedDictionary optionsSection) {
        this.optionsSection = optionsSection;
    }

    /**
     * The node told of each change. Passing null stops the notices.
     */
    public void setCallback(ContributableProgramNode callback) {
        this.callback = callback;
    }

    /**
     * Every get uses this. isInstance decides the result: a missing entry (a null from the
     * dictionary) or a value of another class gives the default. For example, after set("n", 5L)
     * the entry is a Long, so get("n", 0) gives 0 while get("n", 0L) gives 5. The default is boxed
     * and any other result has passed isInstance, so the primitive overloads never unbox a null.
     */
    private <T> T read(String key, T defaultValue, Class<T> type) {
        Object value = optionsSection.get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    /**
     * Every setter uses this. The put comes before the notice, so a callback that reads the
     * dictionary finds the new value.
     */
    private void write(String key, Object value) {
        optionsSection.put(key, value);
        // The notice goes out for every write, even when the new value equals the old one.
        if (callback != null) {
            callback.referencesChanged();
        }
    }

    /**
     * Hands the closure, linked to its join point, to UncaughtExceptionAspect's around advice.
     * What the advice returns, as an Object, becomes the method's result.
     */
    private static Object around(AroundClosure closure) {
        return UncaughtExceptionAspect.aspectOf().aroundMethod(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * The same hand-off, but to NotNullArgumentAspect's advice for annotated methods. Only the
     * setters and remove use it, inside their outer around layer.
     */
    private static Object aroundKeyCheck(AroundClosure closure) {
        return NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * This read, and every read down to Length, calls read directly with no aspect layer.
     */
    @Override
    public boolean get(String key, boolean defaultValue) {
        return read(key, defaultValue, Boolean.class);
    }

    /**
     * Only an Integer entry counts. A Long or a Short stored under the key gives the default, with
     * no widening or narrowing.
     */
    @Override
    public int get(String key, int defaultValue) {
        return read(key, defaultValue, Integer.class);
    }

    @Override
    public long get(String key, long defaultValue) {
        return read(key, defaultValue, Long.class);
    }

    /**
     * A float read needs a Float entry. After set("x", 1.5), which stores a double, get("x", 0f)
     * returns 0f.
     */
    @Override
    public float get(String key, float defaultValue) {
        return read(key, defaultValue, Float.class);
    }

    @Override
    public double get(String key, double defaultValue) {
        return read(key, defaultValue, Double.class);
    }

    @Override
    public String get(String key, String defaultValue) {
        // A stored empty string is returned as it is. Only a missing entry or one of another type
        // gives the default.
        return read(key, defaultValue, String.class);
    }

    @Override
    public JointPositions get(String key, JointPositions defaultValue) {
        return read(key, defaultValue, JointPositions.class);
    }

    @Override
    public Variable get(String key, Variable defaultValue) {
        return read(key, defaultValue, Variable.class);
    }

    @Override
    public Acceleration get(String key, Acceleration defaultValue) {
        return read(key, defaultValue, Acceleration.class);
    }

    @Override
    public Angle get(String key, Angle defaultValue) {
        return read(key, defaultValue, Angle.class);
    }

    @Override
    public AngularAcceleration get(String key, AngularAcceleration defaultValue) {
        return read(key, defaultValue, AngularAcceleration.class);
    }

    @Override
    public AngularSpeed get(String key, AngularSpeed defaultValue) {
        return read(key, defaultValue, AngularSpeed.class);
    }

    @Override
    public Current get(String key, Current defaultValue) {
        return read(key, defaultValue, Current.class);
    }

    @Override
    public Force get(String key, Force defaultValue) {
        return read(key, defaultValue, Force.class);
    }

    @Override
    public Length get(String key, Length defaultValue) {
        return read(key, defaultValue, Length.class);
    }

    /**
     * The first read routed through the aspect. The join point carries this as both this and
     * target, plus key and default as arguments. The advice's Object result is cast to Pose, which
     * also holds for a null default.
     */
    @Override
    public Pose get(String key, Pose defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_30, this, this, key, defaultValue);
        // The array passes this, the arguments and the join point in the same order as
        // get_aroundBody30's parameters.
        return (Pose) around(new DataModelAdapter$AjcClosure31(new Object[] {this, key, defaultValue, point}));
    }

    /**
     * The work the advice wraps: a plain typed read, the same as in the unwoven overloads.
     */
    static Pose get_aroundBody30(DataModelAdapter ajc$this, String key, Pose defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Pose.class);
    }

    /**
     * Same pattern as the Pose read, with its own static part and closure. The reads below,
     * through Feature, follow it as well.
     */
    @Override
    public Position get(String key, Position defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_32, this, this, key, defaultValue);
        return (Position) around(new DataModelAdapter$AjcClosure33(new Object[] {this, key, defaultValue, point}));
    }

    static Position get_aroundBody32(DataModelAdapter ajc$this, String key, Position defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Position.class);
    }

    @Override
    public Pressure get(String key, Pressure defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_34, this, this, key, defaultValue);
        return (Pressure) around(new DataModelAdapter$AjcClosure35(new Object[] {this, key, defaultValue, point}));
    }

    static Pressure get_aroundBody34(DataModelAdapter ajc$this, String key, Pressure defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Pressure.class);
    }

    @Override
    public Rotation get(String key, Rotation defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_36, this, this, key, defaultValue);
        return (Rotation) around(new DataModelAdapter$AjcClosure37(new Object[] {this, key, defaultValue, point}));
    }

    static Rotation get_aroundBody36(DataModelAdapter ajc$this, String key, Rotation defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Rotation.class);
    }

    @Override
    public Speed get(String key, Speed defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_38, this, this, key, defaultValue);
        return (Speed) around(new DataModelAdapter$AjcClosure39(new Object[] {this, key, defaultValue, point}));
    }

    static Speed get_aroundBody38(DataModelAdapter ajc$this, String key, Speed defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Speed.class);
    }

    @Override
    public Time get(String key, Time defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_40, this, this, key, defaultValue);
        return (Time) around(new DataModelAdapter$AjcClosure41(new Object[] {this, key, defaultValue, point}));
    }

    static Time get_aroundBody40(DataModelAdapter ajc$this, String key, Time defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Time.class);
    }

    @Override
    public Torque get(String key, Torque defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_42, this, this, key, defaultValue);
        return (Torque) around(new DataModelAdapter$AjcClosure43(new Object[] {this, key, defaultValue, point}));
    }

    static Torque get_aroundBody42(DataModelAdapter ajc$this, String key, Torque defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Torque.class);
    }

    @Override
    public Voltage get(String key, Voltage defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_44, this, this, key, defaultValue);
        return (Voltage) around(new DataModelAdapter$AjcClosure45(new Object[] {this, key, defaultValue, point}));
    }

    static Voltage get_aroundBody44(DataModelAdapter ajc$this, String key, Voltage defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Voltage.class);
    }

    /**
     * Array reads need the exact array class: an int[] entry read here as boolean[] gives the
     * default.
     */
    @Override
    public boolean[] get(String key, boolean[] defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_46, this, this, key, defaultValue);
        return (boolean[]) around(new DataModelAdapter$AjcClosure47(new Object[] {this, key, defaultValue, point}));
    }

    static boolean[] get_aroundBody46(DataModelAdapter ajc$this, String key, boolean[] defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, boolean[].class);
    }

    @Override
    public int[] get(String key, int[] defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_48, this, this, key, defaultValue);
        return (int[]) around(new DataModelAdapter$AjcClosure49(new Object[] {this, key, defaultValue, point}));
    }

    static int[] get_aroundBody48(DataModelAdapter ajc$this, String key, int[] defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, int[].class);
    }

    @Override
    public long[] get(String key, long[] defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_50, this, this, key, defaultValue);
        return (long[]) around(new DataModelAdapter$AjcClosure51(new Object[] {this, key, defaultValue, point}));
    }

    static long[] get_aroundBody50(DataModelAdapter ajc$this, String key, long[] defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, long[].class);
    }

    @Override
    public float[] get(String key, float[] defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_52, this, this, key, defaultValue);
        return (float[]) around(new DataModelAdapter$AjcClosure53(new Object[] {this, key, defaultValue, point}));
    }

    static float[] get_aroundBody52(DataModelAdapter ajc$this, String key, float[] defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, float[].class);
    }

    @Override
    public double[] get(String key, double[] defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_54, this, this, key, defaultValue);
        return (double[]) around(new DataModelAdapter$AjcClosure55(new Object[] {this, key, defaultValue, point}));
    }

    static double[] get_aroundBody54(DataModelAdapter ajc$this, String key, double[] defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, double[].class);
    }

    /**
     * Only a String[] entry counts. An Object[] that holds strings is not an instance of String[]
     * and gives the default.
     */
    @Override
    public String[] get(String key, String[] defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_56, this, this, key, defaultValue);
        return (String[]) around(new DataModelAdapter$AjcClosure57(new Object[] {this, key, defaultValue, point}));
    }

    static String[] get_aroundBody56(DataModelAdapter ajc$this, String key, String[] defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, String[].class);
    }

    @Override
    public TCP get(String key, TCP defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_58, this, this, key, defaultValue);
        return (TCP) around(new DataModelAdapter$AjcClosure59(new Object[] {this, key, defaultValue, point}));
    }

    static TCP get_aroundBody58(DataModelAdapter ajc$this, String key, TCP defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, TCP.class);
    }

    public Feature get(String key, Feature defaultValue) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_60, this, this, key, defaultValue);
        return (Feature) around(new DataModelAdapter$AjcClosure61(new Object[] {this, key, defaultValue, point}));
    }

    static Feature get_aroundBody60(DataModelAdapter ajc$this, String key, Feature defaultValue, JoinPoint point) {
        return ajc$this.read(key, defaultValue, Feature.class);
    }

    /**
     * The one read whose type is given at run time. read checks against deviceClass, so a stored
     * device of another class gives the default. The join point is made from an argument array
     * because there are three arguments.
     */
    public <T extends Device> T get(String key, T defaultValue, Class<T> deviceClass) {
        JoinPoint point = Factory.makeJP(ajc$tjp_get_62, this, this, new Object[] {key, defaultValue, deviceClass});
        // The advice's result is cast again to deviceClass to give the generic return type. A null
        // default passes the cast.
        return deviceClass.cast(around(new DataModelAdapter$AjcClosure63(new Object[] {this, key, defaultValue, deviceClass, point})));
    }

    /**
     * Takes the erased Device and Class types, so this one body serves every T.
     */
    static Object get_aroundBody62(DataModelAdapter ajc$this, String key, Device defaultValue, Class deviceClass, JoinPoint point) {
        return ajc$this.read(key, defaultValue, deviceClass);
    }

    /**
     * Setters of primitives and String pass two layers. around wraps this call for
     * UncaughtExceptionAspect, then set_aroundBody66 hands the inner body to
     * NotNullArgumentAspect, and only set_aroundBody64 writes.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, boolean value) {
        // Conversions.booleanObject boxes the value so it fits the join point's Object arguments
        // and the closure's array.
        JoinPoint point = Factory.makeJP(ajc$tjp_set_64, this, this, key, Conversions.booleanObject(value));
        around(new DataModelAdapter$AjcClosure67(new Object[] {this, key, Conversions.booleanObject(value), point}));
    }

    static void set_aroundBody66(DataModelAdapter ajc$this, String key, boolean value, JoinPoint point) {
        aroundKeyCheck(new DataModelAdapter$AjcClosure65(new Object[] {ajc$this, key, Conversions.booleanObject(value), point}));
    }

    /**
     * The only step that stores. The boolean is boxed again to fit write's Object parameter.
     */
    static void set_aroundBody64(DataModelAdapter ajc$this, String key, boolean value, JoinPoint point) {
        ajc$this.write(key, value);
    }

    /**
     * Same two-layer path as the boolean setter, with its own static part and closures.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, int value) {
        JoinPoint point = Factory.makeJP(ajc$tjp_set_70, this, this, key, Conversions.intObject(value));
        around(new DataModelAdapter$AjcClosure73(new Object[] {this, key, Conversions.intObject(value), point}));
    }

    static void set_aroundBody72(DataModelAdapter ajc$this, String key, int value, JoinPoint point) {
        aroundKeyCheck(new DataModelAdapter$AjcClosure71(new Object[] {ajc$this, key, Conversions.intObject(value), point}));
    }

    static void set_aroundBody70(DataModelAdapter ajc$this, String key, int value, JoinPoint point) {
        ajc$this.write(key, value);
    }

    /**
     * Same two-layer path, with the value boxed as a Long.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, long value) {
        JoinPoint point = Factory.makeJP(ajc$tjp_set_76, this, this, key, Conversions.longObject(value));
        around(new DataModelAdapter$AjcClosure79(new Object[] {this, key, Conversions.longObject(value), point}));
    }

    static void set_aroundBody78(DataModelAdapter ajc$this, String key, long value, JoinPoint point) {
        aroundKeyCheck(new DataModelAdapter$AjcClosure77(new Object[] {ajc$this, key, Conversions.longObject(value), point}));
    }

    static void set_aroundBody76(DataModelAdapter ajc$this, String key, long value, JoinPoint point) {
        ajc$this.write(key, value);
    }

    /**
     * Same two-layer path, with the value boxed as a Float, so only a float read finds it.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, float value) {
        JoinPoint point = Factory.makeJP(ajc$tjp_set_82, this, this, key, Conversions.floatObject(value));
        around(new DataModelAdapter$AjcClosure85(new Object[] {this, key, Conversions.floatObject(value), point}));
    }

    static void set_aroundBody84(DataModelAdapter ajc$this, String key, float value, JoinPoint point) {
        aroundKeyCheck(new DataModelAdapter$AjcClosure83(new Object[] {ajc$this, key, Conversions.floatObject(value), point}));
    }

    static void set_aroundBody82(DataModelAdapter ajc$this, String key, float value, JoinPoint point) {
        ajc$this.write(key, value);
    }

    /**
     * Same two-layer path, with the value boxed as a Double.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, double value) {
        JoinPoint point = Factory.makeJP(ajc$tjp_set_88, this, this, key, Conversions.doubleObject(value));
        around(new DataModelAdapter$AjcClosure91(new Object[] {this, key, Conversions.doubleObject(value), point}));
    }

    static void set_aroundBody90(DataModelAdapter ajc$this, String key, double value, JoinPoint point) {
        aroundKeyCheck(new DataModelAdapter$AjcClosure89(new Object[] {ajc$this, key, Conversions.doubleObject(value), point}));
    }

    static void set_aroundBody88(DataModelAdapter ajc$this, String key, double value, JoinPoint point) {
        ajc$this.write(key, value);
    }

    /**
     * Same two layers as the primitive setters. The value needs no boxing.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, String value) {
        JoinPoint point = Factory.makeJP(ajc$tjp_set_94, this, this, key, value);
        around(new DataModelAdapter$AjcClosure97(new Object[] {this, key, value, point}));
    }

    static void set_aroundBody96(DataModelAdapter ajc$this, String key, String value, JoinPoint point) {
        aroundKeyCheck(new DataModelAdapter$AjcClosure95(new Object[] {ajc$this, key, value, point}));
    }

    static void set_aroundBody94(DataModelAdapter ajc$this, String key, String value, JoinPoint point) {
        ajc$this.write(key, value);
    }

    /**
     * From here on the setters call write directly with no aspect layer, so the store and the
     * notice both happen within this call.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, JointPositions value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Variable value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Acceleration value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Angle value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, AngularAcceleration value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, AngularSpeed value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Current value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Force value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Length value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Pose value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Position value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Pressure value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Rotation value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Speed value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Time value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Torque value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Voltage value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, boolean[] value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, int[] value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, long[] value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, float[] value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, double[] value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, String[] value) {
        write(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, TCP value) {
        write(key, value);
    }

    /**
     * Any Device subtype is stored as given. Reading it back needs the generic get, with a class
     * that the stored object is an instance of.
     */
    @Override
    public void set(@StringNotNullOrEmpty String key, Device value) {
        write(key, value);
    }

    /**
     * True whenever the dictionary has the key, whatever the type of its value. So isSet can be
     * true while a get of another type returns its default. Only the outer aspect wraps it, not
     * the key check.
     */
    @Override
    public boolean isSet(String key) {
        JoinPoint point = Factory.makeJP(ajc$tjp_isSet, this, this, key);
        return Conversions.booleanValue(around(new DataModelAdapter$AjcClosure259(new Object[] {this, key, point})));
    }

    /**
     * containsKey decides the result, not a type check.
     */
    static boolean isSet_aroundBody258(DataModelAdapter ajc$this, String key, JoinPoint point) {
        return ajc$this.optionsSection.containsKey(key);
    }

    /**
     * Both aspect layers, as in the primitive setters: around wraps remove_aroundBody262, which
     * hands remove_aroundBody260 to the key check.
     */
    @Override
    public boolean remove(@StringNotNullOrEmpty String key) {
        JoinPoint point = Factory.makeJP(ajc$tjp_remove, this, this, key);
        return Conversions.booleanValue(around(new DataModelAdapter$AjcClosure263(new Object[] {this, key, point})));
    }

    static boolean remove_aroundBody262(DataModelAdapter ajc$this, String key, JoinPoint point) {
        // The advice's result comes back boxed and is unboxed to the boolean that remove returns.
        return Conversions.booleanValue(aroundKeyCheck(new DataModelAdapter$AjcClosure261(new Object[] {ajc$this, key, point})));
    }

    /**
     * The work inside both layers. The caller gets the dictionary's own remove result.
     */
    static boolean remove_aroundBody260(DataModelAdapter ajc$this, String key, JoinPoint point) {
        boolean removed = ajc$this.optionsSection.remove(key);
        // Only a removal that changed the dictionary notifies the callback. Removing a key that is
        // absent is silent.
        if (removed && ajc$this.callback != null) {
            ajc$this.callback.referencesChanged();
        }
        return removed;
    }

    /**
     * Creates, once, the static part for each woven method, of kind method-execution, with a
     * signature built from text.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DataModelAdapter.java", DataModelAdapter.class);
        // Signature fields in order: the modifiers as text ("1", the public flag), the method
        // name, the declaring class, the parameter types and the parameter names each joined by
        // colons, the thrown exceptions (none), and the return type.
        ajc$tjp_get_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.Pose", "key:defaultValue", "", "com.ur.urcap.api.domain.value.Pose"), 0);
        ajc$tjp_get_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.Position", "key:defaultValue", "", "com.ur.urcap.api.domain.value.Position"), 0);
        ajc$tjp_get_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.simple.Pressure", "key:defaultValue", "", "com.ur.urcap.api.domain.value.simple.Pressure"), 0);
        ajc$tjp_get_36 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.Rotation", "key:defaultValue", "", "com.ur.urcap.api.domain.value.Rotation"), 0);
        ajc$tjp_get_38 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.simple.Speed", "key:defaultValue", "", "com.ur.urcap.api.domain.value.simple.Speed"), 0);
        ajc$tjp_get_40 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.simple.Time", "key:defaultValue", "", "com.ur.urcap.api.domain.value.simple.Time"), 0);
        ajc$tjp_get_42 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.simple.Torque", "key:defaultValue", "", "com.ur.urcap.api.domain.value.simple.Torque"), 0);
        ajc$tjp_get_44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.value.simple.Voltage", "key:defaultValue", "", "com.ur.urcap.api.domain.value.simple.Voltage"), 0);
        ajc$tjp_get_46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:[Z", "key:defaultValue", "", "[Z"), 0);
        ajc$tjp_get_48 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:[I", "key:defaultValue", "", "[I"), 0);
        ajc$tjp_get_50 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:[J", "key:defaultValue", "", "[J"), 0);
        ajc$tjp_get_52 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:[F", "key:defaultValue", "", "[F"), 0);
        ajc$tjp_get_54 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:[D", "key:defaultValue", "", "[D"), 0);
        ajc$tjp_get_56 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:[Ljava.lang.String;", "key:defaultValue", "", "[Ljava.lang.String;"), 0);
        ajc$tjp_get_58 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.tcp.TCP", "key:defaultValue", "", "com.ur.urcap.api.domain.tcp.TCP"), 0);
        ajc$tjp_get_60 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.feature.Feature", "key:defaultValue", "", "com.ur.urcap.api.domain.feature.Feature"), 0);
        // Signature of the generic read, given with its erased Device and Class types and three
        // parameter names.
        ajc$tjp_get_62 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "get", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:com.ur.urcap.api.domain.device.Device:java.lang.Class", "key:defaultValue:deviceClass", "", "com.ur.urcap.api.domain.device.Device"), 0);
        // Setter signatures return void. Each one matches one overload by the type of its value.
        ajc$tjp_set_64 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "set", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:boolean", "key:value", "", "void"), 0);
        ajc$tjp_set_70 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "set", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:int", "key:value", "", "void"), 0);
        ajc$tjp_set_76 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "set", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:long", "key:value", "", "void"), 0);
        ajc$tjp_set_82 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "set", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:float", "key:value", "", "void"), 0);
        ajc$tjp_set_88 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "set", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:double", "key:value", "", "void"), 0);
        ajc$tjp_set_94 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "set", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String:java.lang.String", "key:value", "", "void"), 0);
        // The isSet and remove signatures take only the key.
        ajc$tjp_isSet = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isSet", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String", "key", "", "boolean"), 0);
        ajc$tjp_remove = factory.makeSJP("method-execution", factory.makeMethodSig("1", "remove", "com.ur.urcap.contribution.installation.DataModelAdapter", "java.lang.String", "key", "", "boolean"), 0);
    }
}
