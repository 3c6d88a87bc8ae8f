// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.value.simple;

public interface SimpleValueFactory {
    Length createLength(double value, Length.Unit unit);

    Speed createSpeed(double value, Speed.Unit unit);

    Acceleration createAcceleration(double value, Acceleration.Unit unit);

    AngularAcceleration createAngularAcceleration(double value, AngularAcceleration.Unit unit);

    Current createCurrent(double value, Current.Unit unit);

    Voltage createVoltage(double value, Voltage.Unit unit);

    Time createTime(double value, Time.Unit unit);

    Angle createAngle(double value, Angle.Unit unit);
}
