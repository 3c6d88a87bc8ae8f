// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.nodes.builtin.configurations.directionnode;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.validation.ErrorHandler;
import com.ur.urcap.api.domain.value.expression.Expression;
import com.ur.urcap.api.domain.value.simple.Acceleration;
import com.ur.urcap.api.domain.value.simple.Speed;

public interface DirectionNodeConfigBuilder {
    DirectionNodeConfigBuilder setSharedToolMotionParameters();

    DirectionNodeConfigBuilder setToolMotionParameters(Speed toolSpeed, ErrorHandler<Speed> toolSpeedErrorHandler,
            Acceleration toolAcceleration, ErrorHandler<Acceleration> toolAccelerationErrorHandler);

    DirectionNodeConfigBuilder setFeature(Feature feature);

    DirectionNodeConfigBuilder setSharedFeature();

    DirectionNodeConfigBuilder setDirection(Expression expression);

    DirectionNodeConfigBuilder setDirection(DirectionAxis.Axis axis);

    DirectionNodeConfig build();
}
