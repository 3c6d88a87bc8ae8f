/*
 * Keeps a settings section passed to the superclass from being rewritten with a value it already
 * holds. Each typed set override first compares the new value with what is stored and calls the
 * inherited set only when they differ. Primitive setters use the key-based isSame helpers, which
 * read the stored value themselves. Object and array setters read the current value with a null
 * default and then compare it with equals or Arrays.equals. A key that reads back as null always
 * counts as different, so the first write for a key goes through, while the Device setter writes
 * on every call.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty;
import com.ur.urcap.api.domain.device.Device;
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

import java.util.Arrays;

public class InstallationDataModelAdapter extends DataModelAdapter {

    /**
     * The section is passed unchanged to the superclass, and every get and set made here uses the
     * inherited methods on it.
     */
    public InstallationDataModelAdapter(TypedDictionary optionsSection) {
        super(optionsSection);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, boolean value) {
        // For example, if true is stored, both reads inside isSame give true, which matches the
        // new value, so the write is skipped; if nothing is stored, the reads give false and true,
        // and the write happens.
        if (isSame(key, value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, int value) {
        if (isSame(key, value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, long value) {
        if (isSame(key, value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, float value) {
        if (isSame(key, value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, double value) {
        if (isSame(key, value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, String value) {
        // The null default makes a missing key come back as null, which the Object overload of
        // isSame treats as different. Passing null over a stored "a" also writes, because
        // "a".equals(null) is false.
        if (isSame(get(key, (String) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, JointPositions value) {
        // The cast picks the JointPositions overload of get; a bare null would be ambiguous among
        // the many reference-typed overloads.
        if (isSame(get(key, (JointPositions) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Variable value) {
        if (isSame(get(key, (Variable) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Acceleration value) {
        if (isSame(get(key, (Acceleration) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Angle value) {
        if (isSame(get(key, (Angle) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, AngularAcceleration value) {
        if (isSame(get(key, (AngularAcceleration) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, AngularSpeed value) {
        if (isSame(get(key, (AngularSpeed) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Current value) {
        if (isSame(get(key, (Current) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Force value) {
        if (isSame(get(key, (Force) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Length value) {
        if (isSame(get(key, (Length) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Pose value) {
        if (isSame(get(key, (Pose) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Position value) {
        if (isSame(get(key, (Position) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Pressure value) {
        if (isSame(get(key, (Pressure) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Rotation value) {
        if (isSame(get(key, (Rotation) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Speed value) {
        if (isSame(get(key, (Speed) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Time value) {
        if (isSame(get(key, (Time) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Torque value) {
        if (isSame(get(key, (Torque) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Voltage value) {
        if (isSame(get(key, (Voltage) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, boolean[] value) {
        // Arrays need Arrays.equals because equals on arrays compares identity. Two separate
        // arrays {1, 2} therefore count as the same and skip the write.
        if (isSame(get(key, (boolean[]) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, int[] value) {
        if (isSame(get(key, (int[]) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, long[] value) {
        if (isSame(get(key, (long[]) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, float[] value) {
        if (isSame(get(key, (float[]) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, double[] value) {
        if (isSame(get(key, (double[]) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, String[] value) {
        if (isSame(get(key, (String[]) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, TCP value) {
        if (isSame(get(key, (TCP) null), value)) return;
        super.set(key, value);
    }

    @Override
    public void set(@StringNotNullOrEmpty String key, Device value) {
        // No comparison is made, so every call reaches the superclass, even when an equal Device
        // is already stored.
        super.set(key, value);
    }

    // Reading with two different defaults tells whether a value is stored at all:
    // only a stored value comes back the same both times.
    private boolean isSame(String key, boolean value) {
        boolean oldValue1 = get(key, false);
        boolean oldValue2 = get(key, true);

        // Different reads mean nothing is stored, so the new value is reported as different and
        // gets written.
        if (oldValue1 != oldValue2) return false;
        if (value != oldValue1) return false; else return true;
    }

    /**
     * A missing key reads as 0 and then 1, so the method returns false. A stored 0 reads as 0 both
     * times and is then compared with the new value.
     */
    private boolean isSame(String key, int value) {
        int oldValue1 = get(key, 0);
        int oldValue2 = get(key, 1);

        if (oldValue1 != oldValue2) return false;
        if (oldValue1 != value) return false; else return true;
    }

    /**
     * The (float) casts select the float overload of get. Because != is used, a stored NaN never
     * equals itself, so the first check fails and a float key holding NaN is rewritten on every
     * call.
     */
    private boolean isSame(String key, float value) {
        float oldValue1 = get(key, (float) 0);
        float oldValue2 = get(key, (float) 1);

        if (oldValue1 != oldValue2) return false;
        if (oldValue1 != value) return false; else return true;
    }

    private boolean isSame(String key, long value) {
        // Without the casts, the int overload of get would be chosen and the stored value read as
        // an int.
        long oldValue1 = get(key, (long) 0);
        long oldValue2 = get(key, (long) 1);

        if (oldValue1 != oldValue2) return false;
        if (oldValue1 != value) return false; else return true;
    }

    /**
     * Same probe as the float version: a stored NaN makes the two reads unequal under !=, so the
     * method returns false.
     */
    private boolean isSame(String key, double value) {
        double oldValue1 = get(key, (double) 0);
        double oldValue2 = get(key, (double) 1);

        if (oldValue1 != oldValue2) return false;
        if (oldValue1 != value) return false; else return true;
    }

    private boolean isSame(boolean[] oldValue, boolean[] newValue) {
        // A null stored array means nothing to compare with, so the write proceeds. A null new
        // array against a stored one fails Arrays.equals and is also written.
        if (oldValue == null) return false;
        return Arrays.equals(oldValue, newValue);
    }

    private boolean isSame(int[] oldValue, int[] newValue) {
        if (oldValue == null) return false;
        return Arrays.equals(oldValue, newValue);
    }

    private boolean isSame(long[] oldValue, long[] newValue) {
        if (oldValue == null) return false;
        return Arrays.equals(oldValue, newValue);
    }

    private boolean isSame(float[] oldValue, float[] newValue) {
        if (oldValue == null) return false;
        return Arrays.equals(oldValue, newValue);
    }

    private boolean isSame(double[] oldValue, double[] newValue) {
        if (oldValue == null) return false;
        return Arrays.equals(oldValue, newValue);
    }

    private boolean isSame(String[] oldValue, String[] newValue) {
        if (oldValue == null) return false;
        return Arrays.equals(oldValue, newValue);
    }

    /**
     * Serves String, JointPositions, Variable, TCP and every unit value type, so whether a write
     * is skipped depends on the equals method of the stored object's class.
     */
    private boolean isSame(Object oldValue, Object newValue) {
        if (oldValue == null) return false;
        return oldValue.equals(newValue);
    }

}
