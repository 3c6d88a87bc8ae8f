// Stand-in for the host program: a check of the keyboard's text; an invalid text shows the message and cannot be accepted.
package com.ur.swing.api.input;

public interface ErrorValidator {

    boolean isValid(String text);

    String getErrorMessage(String text);
}
