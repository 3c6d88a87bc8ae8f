// Stand-in for the host program: why a flight report is written.
package com.ur.polyscope.flightrecorder;

public enum FlightRecorderTriggerType {
    SOFTWARE_FAILURE
}
