// Stand-in for the host program: told when a URCap daemon starts or stops.
package com.ur.polyscope.urcaps.daemon;

public interface DaemonStateListener {

    void onDaemonStateChanged();
}
