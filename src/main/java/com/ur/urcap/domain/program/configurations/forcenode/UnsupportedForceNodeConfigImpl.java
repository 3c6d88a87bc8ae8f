/*
 * A force node configuration that records only a ConfigType and exposes no axis settings; toString
 * prints that type alone.
 */
package com.ur.urcap.domain.program.configurations.forcenode;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.forcenode.ForceNodeConfig;

public class UnsupportedForceNodeConfigImpl implements ForceNodeConfig {
  private final ConfigType type;

  /**
   * The type is stored unchecked, so any ConfigType, including FRAME or null, is accepted.
   */
  public UnsupportedForceNodeConfigImpl(ConfigType type) {
    this.type = type;
  }

  @Override public ConfigType getConfigType() {
    return type;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("ForceNode{");
    sb.append("type=").append(type);
    sb.append('}');
    return sb.toString();
  }
}
