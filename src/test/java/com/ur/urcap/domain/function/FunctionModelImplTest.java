/*
 * Tests the FunctionModelImpl registry of script functions: adding with name and argument checks,
 * lookup by name, listing through a Filter, and removal limited to the owning URCap. The owner is
 * decided from the calling class. The provider below turns that class into URCapInformation whose
 * symbolic name is the class's name, so code in a different class counts as a different URCap.
 */
package com.ur.urcap.domain.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.urcaps.ClassManager;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.urcap.api.domain.function.Function;
import com.ur.urcap.api.domain.function.FunctionException;
import com.ur.urcap.api.domain.util.Filter;
import com.ur.view.polyscope.urcap.URCapFunctionService;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import org.junit.Test;

public class FunctionModelImplTest {

    /** Each class belongs to the URCap named after it; the information is built afresh on every call. */
    private final FunctionModelImpl model = new FunctionModelImpl(new URCapInformationProvider() {
        @Override
        public URCapInformation getURCapInformation(Class clazz) {
            // Because the symbolic name is the class name, FunctionModelImplTest and its nested
            // OtherURCap get different names, and the removal test relies on that.
            return new URCapInformation(Collections.singletonMap("Bundle-SymbolicName", clazz.getName()));
        }
    }, new URCapFunctionService(), new ClassManager());

    /** Code of a second URCap. */
    private static class OtherURCap {
        /**
         * Calling removeFunction from this nested class makes the model see OtherURCap as the
         * caller.
         */
        static boolean remove(FunctionModelImpl model, Function function) {
            return model.removeFunction(function);
        }
    }

    @Test
    public void anAddedFunctionIsFoundByNameAndOwnedByTheCallingURCap() throws Exception {
        Function added = model.addFunction("move_part", "x", "speed_mm");
        assertEquals("move_part", model.getFunction("move_part").getName());
        assertEquals(Arrays.asList("x", "speed_mm"), ((FunctionImpl) model.getFunction("move_part")).getArguments());
        assertEquals(getClass().getName(), ((URCapInformation) added.getProvidingURCapInfo()).getSymbolicName());
        // A second add under an existing name returns null instead of throwing, and a lookup of an
        // unknown name also gives null.
        assertNull(model.addFunction("move_part"));
        assertNull(model.getFunction("other"));
    }

    @Test
    public void illegalAndReservedNamesAreRefused() {
        // These are refused in turn: a name starting with a digit, a 26-character name, the
        // keyword while, an argument starting with an underscore, a 16-character argument, six
        // arguments and a null argument.
        String[][] calls = {{"1f"}, {"f2345678901234567890123456"}, {"while"}, {"f", "_x"}, {"f", "a234567890123456"},
                {"f", "a", "b", "c", "d", "e", "g"}, {"f", null}};
        for (String[] call : calls) {
            try {
                model.addFunction(call[0], Arrays.copyOfRange(call, 1, call.length));
                fail(Arrays.toString(call));
            } catch (FunctionException expected) {
            }
        }
        // None of the refused calls left a function behind.
        assertTrue(model.getFunctions(acceptAll()).isEmpty());
    }

    @Test
    public void functionsAreListedThroughTheFilter() throws Exception {
        model.addFunction("pick");
        model.addFunction("place");
        Collection<Function> picks = model.getFunctions(new Filter<Function>() {
            @Override
            public boolean accept(Function function) {
                return function.getName().startsWith("pi");
            }
        });
        // The collection prints as [pick], so a function's toString yields its name; place does
        // not pass the filter.
        assertEquals("[pick]", picks.toString());
        assertEquals(2, model.getFunctions(acceptAll()).size());
        // A null filter lists nothing rather than throwing.
        assertTrue(model.getFunctions(null).isEmpty());
    }

    @Test
    public void onlyTheURCapThatAddedAFunctionRemovesIt() throws Exception {
        Function function = model.addFunction("pick");
        assertFalse(OtherURCap.remove(model, function));
        // A null function is not an error; removal simply reports false.
        assertFalse(model.removeFunction(null));
        assertTrue(model.removeFunction(model.getFunction("pick")));
        assertNull(model.getFunction("pick"));
    }

    private static Filter<Function> acceptAll() {
        return new Filter<Function>() {
            @Override
            public boolean accept(Function function) {
                return true;
            }
        };
    }
}
