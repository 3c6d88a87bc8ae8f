// Stand-in for the host program: a message to the robot's log; its subscriber here is the host's log.
package com.ur.log.logentry.robotmessage;

import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

public class RobotMessage {

    public MessageSource source;
    public RobotMessageType type;
    public ReportLevel warningLevel;
    public String message;

    public void notifyAllSubscribers() {
        Log.info(source + " " + type + " " + warningLevel + ": " + this);
    }

    @Override
    public String toString() {
        return message;
    }
}
