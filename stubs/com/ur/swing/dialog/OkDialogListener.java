// Stand-in for the host program: told when the user closes a message dialog with OK; nothing to do by default.
package com.ur.swing.dialog;

public class OkDialogListener {
}
