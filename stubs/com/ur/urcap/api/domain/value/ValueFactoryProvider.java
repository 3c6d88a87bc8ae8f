// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.value;

import com.ur.urcap.api.domain.value.blend.BlendFactory;
import com.ur.urcap.api.domain.value.expression.ExpressionBuilder;
import com.ur.urcap.api.domain.value.simple.SimpleValueFactory;

public interface ValueFactoryProvider {
    SimpleValueFactory getSimpleValueFactory();

    BlendFactory getBlendFactory();

    ExpressionBuilder createExpressionBuilder();
}
