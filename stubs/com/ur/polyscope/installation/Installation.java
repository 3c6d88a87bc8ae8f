// Stand-in for the host program: the installation (the robot's set-up) as a whole.
package com.ur.polyscope.installation;

import java.util.Arrays;
import java.util.List;

public class Installation {

    private final List<Object> metaData;

    public Installation(Object... metaData) {
        this.metaData = Arrays.asList(metaData);
    }

    public <T> T getMetaData(Class<T> type) {
        for (Object each : metaData) {
            if (type.isInstance(each)) {
                return type.cast(each);
            }
        }
        return null;
    }
}
