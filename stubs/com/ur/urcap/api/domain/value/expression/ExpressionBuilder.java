// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.value.expression;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.variable.Variable;

public interface ExpressionBuilder {
    ExpressionBuilder append(String text);

    ExpressionBuilder appendVariable(Variable variable);

    ExpressionBuilder appendIO(IO io);

    ExpressionBuilder appendFeature(Feature feature);

    Expression build() throws InvalidExpressionException;
}
