// Stand-in for the host program: the button a dialog was closed with.
package com.ur.swing.dialog;

public enum DialogReturnValue {
    OK, CANCEL
}
