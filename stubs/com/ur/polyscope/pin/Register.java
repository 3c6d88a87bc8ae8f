// Stand-in for the host program: a general purpose register of the controller holding values of type T.
package com.ur.polyscope.pin;

public class Register<T> extends Pin {

    public Register(String name, boolean input) {
        super(name, input, false, false);
    }
}
