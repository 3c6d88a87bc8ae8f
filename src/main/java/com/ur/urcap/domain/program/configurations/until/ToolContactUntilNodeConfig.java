/*
 * Until-node config for tool contact, adding a retract-on-contact setting and an
 * until-deceleration setting to the base UntilNodeConfig.
 */
package com.ur.urcap.domain.program.configurations.until;

import com.ur.urcap.api.domain.program.nodes.builtin.configurations.untilnode.UntilNodeConfig;

import gui.program.until.deceleration.UntilDeceleration;
import gui.program.until.types.UntilContactDetection;

public interface ToolContactUntilNodeConfig extends UntilNodeConfig {
    UntilContactDetection.RetractOnContact getRetractToAvoidClamping();

    UntilDeceleration getUntilDeceleration();
}
