package com.ur.urcap.contribution.program;

import com.ur.polyscope.persistence.TypedDictionary;
import com.ur.polyscope.program.undoredo.ThrowIfNonCompoundProgramChanges;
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
import com.ur.urcap.contribution.installation.DataModelAdapter;

/**
 * DataModelAdapter for program nodes whose modifying operations (set and remove)
 * are checked for non-compound program changes.
 */
public class ProgramDataModelAdapter extends DataModelAdapter {
    /**
     * Only the Variable overload of set reads this flag; every other set overload and remove write
     * through whatever its value.
     */
    private boolean isCloning;

    /**
     * isCloning gives only the starting state. setCloning can change it later, so the same adapter
     * can be used both during a clone and in normal editing.
     */
    public ProgramDataModelAdapter(TypedDictionary optionsSection, boolean isCloning) {
        super(optionsSection);
        this.isCloning = isCloning;
    }

    /**
     * Each override below exists only to carry the annotations; its body passes key and value to
     * DataModelAdapter unchanged. A set overload added to DataModelAdapter without a matching
     * override here would not carry these annotations.
     */
    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, boolean value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, int value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, long value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, float value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, double value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, String value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, JointPositions value) {
        super.set(key, value);
    }

    /**
     * While cloning, a Variable write is dropped without any error, so the key keeps whatever the
     * dictionary already held, including no entry at all. Writes of every other value type are
     * still stored during cloning.
     */
    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Variable variable) {
        if (!isCloning) {
            super.set(key, variable);
        }
        // Just ignore it if we are currently cloning.
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Acceleration value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Angle value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, AngularAcceleration value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, AngularSpeed value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Current value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Force value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Length value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Pose value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Position value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Pressure value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Rotation value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Speed value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Time value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Torque value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Voltage value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, boolean[] value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, int[] value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, long[] value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, float[] value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, double[] value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, String[] value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, TCP value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public void set(@StringNotNullOrEmpty String key, Device value) {
        super.set(key, value);
    }

    @Override
    @ThrowIfNonCompoundProgramChanges
    public boolean remove(String key) {
        return super.remove(key);
    }

    /**
     * The new value stays in effect until this is called again. While it is true, every Variable
     * write through this adapter is discarded.
     */
    public void setCloning(boolean isCloning) {
        this.isCloning = isCloning;
    }
}
