// Stand-in for the host program: a reference to an IO pin of the robot.
package com.ur.polyscope.pin;

public interface PinReference {
}
