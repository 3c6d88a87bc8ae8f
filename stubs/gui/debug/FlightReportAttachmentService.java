// Stand-in for the host program: adds a failure to the flight report (the host's log here).
package gui.debug;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.util.logging.Log;

public class FlightReportAttachmentService {

    public void enrichReport(RobotMessage message, Throwable throwable, FlightRecorderTriggerType trigger) {
        Log.error("Flight report (" + trigger + "): " + message, throwable);
    }
}
