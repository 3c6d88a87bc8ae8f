// Stand-in for the host program: one IO pin of the robot, on the control box or the tool.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

public class Pin implements NamedEntity, PinReference {

    private final String name;
    private final boolean input;
    private final boolean analog;
    private final boolean tool;

    public Pin(String name, boolean input, boolean analog, boolean tool) {
        this.name = name;
        this.input = input;
        this.analog = analog;
        this.tool = tool;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isInput() {
        return input;
    }

    public boolean isAnalog() {
        return analog;
    }

    public boolean isTool() {
        return tool;
    }
}
