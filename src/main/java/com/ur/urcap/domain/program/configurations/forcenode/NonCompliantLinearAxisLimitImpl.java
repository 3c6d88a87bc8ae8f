/*
 * Value object for a linear axis that is not compliant. It carries only a deviation limit as a
 * Length, stored without checks and returned unchanged.
 */
package com.ur.urcap.domain.program.configurations.forcenode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.LinearAxisSettings;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.NonCompliantLinearAxisLimit;
import com.ur.urcap.api.domain.value.simple.Length;

public final class NonCompliantLinearAxisLimitImpl implements NonCompliantLinearAxisLimit {

  private final Length deviationLimit;

  public NonCompliantLinearAxisLimitImpl(Length deviationLimit) {
    this.deviationLimit = deviationLimit;
  }

  @Override
  public Length getDeviationLimit() {
    return deviationLimit;
  }

  /**
   * Always returns NON_COMPLIANT, whatever the stored limit is, because the type is a constant
   * rather than a field.
   */
  public LinearAxisSettings.LinearAxisSettingsType getLinearAxisSettingsType() {
    return LinearAxisSettings.LinearAxisSettingsType.NON_COMPLIANT;
  }

  @Override
  public String toString() {
    // Output looks like NonCompliantLinearAxisForce{deviationLimit=...}, using the Length's own
    // toString.
    final StringBuilder sb = new StringBuilder("NonCompliantLinearAxisForce{");
    sb.append("deviationLimit=").append(deviationLimit);
    sb.append('}');
    return sb.toString();
  }
}
