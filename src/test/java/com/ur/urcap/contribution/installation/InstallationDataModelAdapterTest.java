/*
 * Tests the data model a Swing installation node receives when it is built through
 * InstalledURCaps. The first test calls every set overload of DataModel by reflection with a
 * sample value: it checks that an empty key is refused, that each new key counts one installation
 * change, and that a value can be read back and rewriting an equal value counts nothing. The
 * second test gives the node a saved section and checks that reads and writes go straight into
 * that section.
 */
package com.ur.urcap.contribution.installation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.urcap.api.contribution.installation.CreationContext.NodeCreationType;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.Device;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.Test;

public class InstallationDataModelAdapterTest {
    private final InstalledURCaps urCaps = new InstalledURCaps();
    private final InstalledURCaps.TestURCap gripper = new InstalledURCaps.TestURCap("gripper");
    /**
     * Installed at construction with a null section, so the model is new.
     */
    private final URCapInstallationNodeSwing node = urCaps.install("com.example.GripperService", gripper, "Example");

    /** A value of the type; arrays hold one value, interfaces are a new object. */
    private static Object sample(Class<?> type) {
        if (type.isArray()) {
            Object array = Array.newInstance(type.getComponentType(), 1);
            Array.set(array, 0, sample(type.getComponentType()));
            return array;
        }
        Object[][] samples = {{boolean.class, true}, {int.class, 7}, {long.class, 7L}, {float.class, 7f}, {double.class, 7d}, {String.class, "seven"}};
        for (Object[] each : samples) {
            if (each[0] == type) {
                return each[1];
            }
        }
        // A proxy equals only itself and returns null from every other method.
        return InstalledURCaps.proxy(type, (proxy, method, arguments) -> method.getName().equals("equals") ? proxy == arguments[0] : null);
    }

    @Test
    public void aNewModelStoresEveryTypeInTheInstallationAndAWriteOfTheSameValueChangesNothingOrToAnEmptyKeyIsRefused() throws Exception {
        assertEquals(NodeCreationType.NEW, gripper.context.getNodeCreationType());
        int changes = 0;
        // getMethods also returns inherited public methods, so every set overload is covered.
        for (Method set : DataModel.class.getMethods()) {
            if (!set.getName().equals("set")) {
                continue;
            }
            Class<?> type = set.getParameterTypes()[1];
            Object value = sample(type);
            try {
                // Reflection wraps the refusal in InvocationTargetException, so the message is
                // checked on its cause.
                set.invoke(gripper.model, "", value);
                fail(type.getName());
            } catch (InvocationTargetException refused) {
                assertEquals("Argument 1 of set must not be empty", refused.getCause().getMessage());
            }
            // The key is the type's name, for example "int" or "[Ljava.lang.String;".
            set.invoke(gripper.model, type.getName(), value);
            assertEquals(++changes, urCaps.modifier.getChangeCount());
            assertTrue(gripper.model.isSet(type.getName()));
            if (type != Device.class) {
                // The default passed must match the getter's type: primitives need a real value,
                // while object types take null.
                Object stored = DataModel.class.getMethod("get", String.class, type).invoke(gripper.model, type.getName(), type.isPrimitive() ? sample(type) : null);
                // Wrapping both in one-element arrays makes the comparison deep, so array values
                // are compared by content.
                assertArrayEquals(new Object[] {value}, new Object[] {stored});
                // An array is rewritten as a new array with equal contents; that still counts as
                // no change.
                set.invoke(gripper.model, type.getName(), type.isArray() ? sample(type) : value);
                assertEquals(changes, urCaps.modifier.getChangeCount());
            }
        }
        // One change per set overload, so DataModel has 31 of them.
        assertEquals(31, changes);
        // Values set through the API show up in the node's installation section under the same
        // key.
        assertEquals(7, node.getInstallationModel().get("int"));
        // A default whose type differs from the stored int is returned as it is.
        assertEquals("default", gripper.model.get("int", "default"));
    }

    @Test
    public void aLoadedModelReadsTheSavedValuesAndWritesToTheInstallation() {
        TypedOptionsSection saved = new TypedOptionsSection();
        saved.put("count", 3);
        // Giving the node a saved section turns its creation context into LOAD.
        node.setInstallationModel(saved);
        assertEquals(NodeCreationType.LOAD, gripper.context.getNodeCreationType());
        assertEquals(3, gripper.model.get("count", 0));
        gripper.model.set("count", 4);
        assertEquals(4, saved.get("count"));
        // Only the set counts as a change; loading the section did not.
        assertEquals(1, urCaps.modifier.getChangeCount());
        // remove reports true for a present key, after which reads fall back to the default.
        assertTrue(gripper.model.remove("count"));
        assertEquals(0, gripper.model.get("count", 0));
    }
}
