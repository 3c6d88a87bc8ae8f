// Stand-in for the host program: the base of the host's button actions.
package com.ur.swing;

import javax.swing.AbstractAction;

public abstract class AbstractActionDefinition extends AbstractAction {
}
