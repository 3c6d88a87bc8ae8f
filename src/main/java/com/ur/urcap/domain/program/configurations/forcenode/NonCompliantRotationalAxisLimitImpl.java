/*
 * Rotational counterpart of the linear non-compliant limit. It holds a single Angle as the allowed
 * angular deviation, stores it without checks and returns the same reference.
 */
package com.ur.urcap.domain.program.configurations.forcenode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.NonCompliantRotationalAxisLimit;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.RotationalAxisSettings;
import com.ur.urcap.api.domain.value.simple.Angle;

public class NonCompliantRotationalAxisLimitImpl implements NonCompliantRotationalAxisLimit {
  private final Angle angularDeviationLimit;

  public NonCompliantRotationalAxisLimitImpl(Angle angularDeviationLimit) {
    this.angularDeviationLimit = angularDeviationLimit;
  }

  @Override
  public Angle getAngularDeviationLimit() {
    return angularDeviationLimit;
  }

  /**
   * Always returns the NON_COMPLIANT constant, independent of the stored angle.
   */
  public RotationalAxisSettings.RotationalAxisSettingsType getRotationalAxisSettingsType() {
    return RotationalAxisSettings.RotationalAxisSettingsType.NON_COMPLIANT;
  }

  @Override
  public String toString() {
    // Output looks like NonCompliantRotationalAxisForce{angularDeviationLimit=...}, using the
    // Angle's toString.
    final StringBuilder sb = new StringBuilder("NonCompliantRotationalAxisForce{");
    sb.append("angularDeviationLimit=").append(angularDeviationLimit);
    sb.append('}');
    return sb.toString();
  }
}
