// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.variable;

import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.util.Filter;
import java.util.Collection;

public interface VariableModel {
    Collection<Variable> getAll();

    Collection<Variable> get(Filter<Variable> filter);

    VariableFactory getVariableFactory();

    FeatureVariable getFeatureVariable(Feature feature);
}
