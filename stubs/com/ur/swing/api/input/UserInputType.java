// Stand-in for the host program: the kind of keyboard.
package com.ur.swing.api.input;

public enum UserInputType {
    TEXT, INTEGER, DOUBLE
}
