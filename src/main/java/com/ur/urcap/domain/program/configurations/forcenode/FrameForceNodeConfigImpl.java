/*
 * Holds a frame-based force node configuration: one feature plus one settings object per axis,
 * three linear (X, Y, Z) and three rotational (RX, RY, RZ). The constructor stores each argument
 * as given, with no null or consistency checks, and the getters return those same references. The
 * configuration type is not stored but fixed to FRAME.
 */
package com.ur.urcap.domain.program.configurations.forcenode;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.ForceNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.FrameForceNodeConfig;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.LinearAxisSettings;
import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.RotationalAxisSettings;

public class FrameForceNodeConfigImpl implements FrameForceNodeConfig {

  /**
   * The frame the axis settings are expressed in; kept exactly as passed, so it is null if the
   * caller passed null.
   */
  private final Feature feature;
  /**
   * The three linear axes are held separately, so each axis can carry its own settings object.
   */
  private final LinearAxisSettings x;
  private final LinearAxisSettings y;
  private final LinearAxisSettings z;
  /**
   * The rotational settings for RX, RY and RZ, held per axis like the linear ones.
   */
  private final RotationalAxisSettings rx;
  private final RotationalAxisSettings ry;
  private final RotationalAxisSettings rz;

  /**
   * Argument order matters: X, Y, Z come before RX, RY, RZ. Swapping two arguments of the same
   * type still compiles but silently reassigns the axes.
   */
  public FrameForceNodeConfigImpl(Feature feature, LinearAxisSettings x, LinearAxisSettings y, LinearAxisSettings z, RotationalAxisSettings rx, RotationalAxisSettings ry, RotationalAxisSettings rz) {
    this.feature = feature;
    this.x = x;
    this.y = y;
    this.z = z;
    this.rx = rx;
    this.ry = ry;
    this.rz = rz;

  }

  @Override
  public Feature getFeature() {
    return feature;
  }

  @Override
  public LinearAxisSettings getLinearAxisSettingsX() {
    return x;
  }

  @Override
  public LinearAxisSettings getLinearAxisSettingsY() {
    return y;
  }

  @Override
  public LinearAxisSettings getLinearAxisSettingsZ() {
    return z;
  }

  @Override
  public RotationalAxisSettings getRotationalAxisSettingsRX() {
    return rx;
  }

  @Override
  public RotationalAxisSettings getRotationalAxisSettingsRY() {
    return ry;
  }

  @Override
  public RotationalAxisSettings getRotationalAxisSettingsRZ() {
    return rz;
  }

  @Override
  public ForceNodeConfig.ConfigType getConfigType() {
    // This is a constant, so the result does not depend on the stored settings.
    return ForceNodeConfig.ConfigType.FRAME;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ForceNode{");
    // Appends the same FRAME constant that getConfigType returns. StringBuilder prints a null
    // component as null, giving output such as ForceNode{type=FRAME, feature=null, X=...}.
    sb.append("type=").append(ForceNodeConfig.ConfigType.FRAME);
    sb.append(", feature=").append(feature);
    sb.append(", X=").append(x);
    sb.append(", Y=").append(y);
    sb.append(", Z=").append(z);
    sb.append(", RX=").append(rx);
    sb.append(", RY=").append(ry);
    sb.append(", RZ=").append(rz);
    sb.append('}');
    return sb.toString();
  }
}
