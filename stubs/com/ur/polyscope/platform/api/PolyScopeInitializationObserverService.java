// Stand-in for the host program: told when the host's start begins, finishes or fails.
package com.ur.polyscope.platform.api;

public interface PolyScopeInitializationObserverService {

    void onInitBegin();

    void onInitFinished();

    void onInitCrashed(Exception exception);
}
