/*
 * Checks that ExpressionBuilderImpl joins plain text, a global variable, an IO and a feature into
 * one expression string. It also checks that build rejects text which does not parse as a single
 * expression, and that appendIO rejects an IO the lookup does not know. Every builder comes from
 * builder() and shares one lookup that knows only the Plane feature and the tool_in[0] pin.
 */
package com.ur.urcap.domain.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ur.polyscope.pin.Pin;
import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.urcap.api.domain.feature.Feature;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.value.expression.ExpressionBuilder;
import com.ur.urcap.api.domain.value.expression.InvalidExpressionException;
import com.ur.urcap.api.domain.variable.GlobalVariable;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;
import gui.program.services.ProgramReferenceService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

public class ExpressionBuilderImplTest {

    /**
     * The IO and feature names used in the tests must match these two entities; digital_in[7] is
     * not among them.
     */
    private final VariableLookupService lookup = new VariableLookupService(Arrays.<NamedEntity>asList(
            new GeomFeature("Plane"), new Pin("tool_in[0]", true, false, true)));

    private ExpressionBuilder builder() {
        return new ExpressionBuilderImpl(new ExpressionAnalyzerImpl(), new ProgramReferenceService(), lookup);
    }

    /** A feature or an IO as the API hands it out; only its name is asked. */
    private static <T> T named(Class<T> type, final String name) {
        // The handler returns the name for every method, so only methods returning String can be
        // called on the proxy; any other non-void return type would fail with ClassCastException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                return name;
            }
        }));
    }

    private static void assertInvalid(ExpressionBuilder builder) {
        try {
            builder.build();
            fail();
        } catch (InvalidExpressionException expected) {
        }
    }

    @Test
    public void textAVariableAnIOAndAFeatureMakeOneExpressionNamingEachEntity() throws Exception {
        GlobalVariable counter = new VariableFactoryImpl(new EntityFactory(), lookup).createGlobalVariable("counter");
        String text = builder().append("(").appendVariable(counter).append(" + 1) * 2 > 0 and ")
                .appendIO(named(IO.class, "tool_in[0]")).append(" and pose_dist(").appendFeature(named(Feature.class, "Plane"))
                .append(", p[0, 0, 0, 0, 0, 0]) < -0.1").build().toString();
        assertEquals("(counter + 1) * 2 > 0 and tool_in[0] and pose_dist(Plane, p[0, 0, 0, 0, 0, 0]) < -0.1", text);
        // A builder with nothing appended builds the empty expression rather than throwing.
        assertEquals("", builder().build().toString());
    }

    @Test
    public void textThatIsNotOneExpressionIsRefused() throws Exception {
        // Each text is broken in its own way: a dangling operator, an unclosed parenthesis,
        // mismatched brackets, two operands with no operator, an unknown symbol and an empty
        // argument.
        for (String text : new String[] {"1 +", "(1 + 2", "[1, 2)", "1 2", "a $ b", "f(1,)"}) {
            assertInvalid(builder().append(text));
        }
        GlobalVariable counter = new VariableFactoryImpl(new EntityFactory(), lookup).createGlobalVariable("counter");
        // Two variables side by side, or a name followed directly by a variable, also give two
        // operands with no operator between them.
        assertInvalid(builder().appendVariable(counter).appendVariable(counter));
        assertInvalid(builder().append("x").appendVariable(counter));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anIOThatIsNotANamedEntityOfTheProgramIsRefused() {
        // The refusal comes from appendIO itself, before build is ever reached.
        builder().appendIO(named(IO.class, "digital_in[7]"));
    }
}
