/*
 * Checks that IOModelImpl turns the robot's pins into IO objects, listed all together, by IO class
 * or through a filter. describe renders each IO as "name type interface in/out", so one string
 * comparison checks both the order and every property.
 */
package com.ur.urcap.installation.io;

import static org.junit.Assert.assertEquals;

import com.ur.polyscope.pin.RobotPins;
import com.ur.urcap.api.domain.io.AnalogIO;
import com.ur.urcap.api.domain.io.BooleanRegister;
import com.ur.urcap.api.domain.io.DigitalIO;
import com.ur.urcap.api.domain.io.FloatRegister;
import com.ur.urcap.api.domain.io.IO;
import com.ur.urcap.api.domain.io.IntegerRegister;
import com.ur.urcap.api.domain.util.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class IOModelImplTest {

    /** Two digital and one analog pin each way, one tool digital pin each way, one tool analog input, one register each. */
    private final IOModelImpl model = new IOModelImpl(new RobotPins(2, 1, 1, 1, 1));

    private static List<String> describe(Collection<? extends IO> ios) {
        List<String> descriptions = new ArrayList<String>();
        for (IO io : ios) {
            descriptions.add(io.getName() + " " + io.getType() + " " + io.getInterfaceType() + (io.isInput() ? " in" : " out"));
        }
        return descriptions;
    }

    @Test
    public void aPluginGetsTheRobotsIOsAndRegistersAsTheHostHoldsThem() {
        assertEquals(15, model.getIOs().size());
        // Within a kind, the expected order is inputs before outputs, and standard pins before
        // tool pins.
        assertEquals("[digital_in[0] DIGITAL STANDARD in, digital_in[1] DIGITAL STANDARD in, tool_in[0] DIGITAL TOOL in,"
                + " digital_out[0] DIGITAL STANDARD out, digital_out[1] DIGITAL STANDARD out, tool_out[0] DIGITAL TOOL out]",
                describe(model.getIOs(DigitalIO.class)).toString());
        assertEquals("[analog_in[0] ANALOG STANDARD in, analog_out[0] ANALOG STANDARD out, tool_analog_in[0] ANALOG TOOL in]",
                describe(model.getIOs(AnalogIO.class)).toString());
        assertEquals("[input_bool_register[0] DIGITAL REGISTER in, output_bool_register[0] DIGITAL REGISTER out]",
                describe(model.getIOs(BooleanRegister.class)).toString());
        assertEquals("[input_int_register[0] INTEGER REGISTER in, output_int_register[0] INTEGER REGISTER out]",
                describe(model.getIOs(IntegerRegister.class)).toString());
        assertEquals("[input_float_register[0] FLOAT REGISTER in, output_float_register[0] FLOAT REGISTER out]",
                describe(model.getIOs(FloatRegister.class)).toString());
    }

    @Test
    public void aFilterPicksTheIOsAPluginWants() {
        // Keeps outputs whose interface is REGISTER, so only the three output registers pass, in
        // bool, int, float order.
        Collection<IO> registerOutputs = model.getIOs(new Filter<IO>() {
            @Override
            public boolean accept(IO io) {
                return !io.isInput() && io.getInterfaceType() == IO.InterfaceType.REGISTER;
            }
        });
        assertEquals("[output_bool_register[0] DIGITAL REGISTER out, output_int_register[0] INTEGER REGISTER out,"
                + " output_float_register[0] FLOAT REGISTER out]", describe(registerOutputs).toString());
    }
}
