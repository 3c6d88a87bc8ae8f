/*
 * Checks VariableModelImpl, which lists the program's variables and maps a Feature to its feature
 * variable. The lookup service holds a fixed set of entities, the FeatureWrapService stub decides
 * by name which Feature is the robot's base, and feature() makes proxy Features that answer only
 * with their name.
 */
package com.ur.urcap.domain.variable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.geomfeature.BaseSpatialFeature;
import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.geomfeature.urcaps.FeatureWrapService;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.util.Filter;
import com.ur.urcap.api.domain.variable.FeatureVariable;
import com.ur.urcap.api.domain.variable.Variable;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;
import gui.program.services.GeomFeatureVariable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

public class VariableModelImplTest {

    private final GeomFeature plane = new GeomFeature("Plane");
    private final GeomFeature base = new GeomFeature("Base");
    private final GeomFeatureVariable planeVariable = new GeomFeatureVariable(plane);
    private final GeomFeatureVariable baseVariable = new GeomFeatureVariable(base);
    /**
     * Seven entities: a plain variable counter, the installation variable speed, the features
     * Plane and Base each with its variable, and the feature Point with no variable.
     */
    private final VariableLookupService lookup = new VariableLookupService(Arrays.<NamedEntity>asList(
            new com.ur.view.variables.core.Variable("counter"), new InstallationVariableReference("speed"),
            plane, planeVariable, base, baseVariable, new GeomFeature("Point")));

    /** The host tells the robot's base, whatever its name, from other features. */
    private final VariableModelImpl model = new VariableModelImpl(lookup, new VariableFactoryImpl(new EntityFactory(), lookup),
            new FeatureWrapService() {
                @Override
                public SpatialFeature unwrapFeature(Feature feature) {
                    // Every feature other than "Robot base" unwraps to a plain SpatialFeature.
                    return feature.getName().equals("Robot base") ? new BaseSpatialFeature() {} : new SpatialFeature() {};
                }

                @Override
                public Feature wrapFeature(com.ur.polyscope.geomfeature.SpatialFeatureReference reference) {
                    return null;
                }
            });

    private static Feature feature(final String name) {
        // The proxy answers every call with the name, which is all getName needs.
        return (Feature) Proxy.newProxyInstance(Feature.class.getClassLoader(), new Class<?>[] {Feature.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return name;
            }
        });
    }

    @Test
    public void allOrFilteredVariablesOfTheProgramAreListed() {
        // Four variables are expected, namely counter, speed and the two feature variables; the
        // GeomFeatures themselves are not counted.
        assertEquals(4, model.getAll().size());
        assertEquals(2, model.get(new Filter<Variable>() {
            @Override
            public boolean accept(Variable variable) {
                return variable instanceof FeatureVariable;
            }
        }).size());
        // A null filter yields an empty list rather than an exception.
        assertTrue(model.get(null).isEmpty());
    }

    @Test
    public void aFeatureGivesItsVariableOnlyWhenKnownAndMarkedAsVariable() {
        assertSame(planeVariable, ((AbstractVariable) model.getFeatureVariable(feature("Plane"))).getVariable());
        // The feature called "Robot base" maps to the variable of the feature named Base, since
        // the stub unwraps it to a BaseSpatialFeature; the base is found by kind, not by name.
        assertSame(baseVariable, ((AbstractVariable) model.getFeatureVariable(feature("Robot base"))).getVariable());
        // Point is known but has no variable and Line is unknown; each pair holds the name and the
        // message its IllegalArgumentException must carry.
        for (String[] nameAndError : new String[][] {{"Point", "Feature not marked as variable"}, {"Line", "Feature not available"}}) {
            try {
                model.getFeatureVariable(feature(nameAndError[0]));
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals(nameAndError[1], e.getMessage());
            }
        }
    }
}
