// Stand-in for the host program: a reference to an IO pin of the robot.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.naming.NamedEntity;

/** It has the name of the pin. */
public interface PinReference extends NamedEntity {
}
