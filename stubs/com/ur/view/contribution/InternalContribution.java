// Stand-in for the host program: a built-in contribution, given the host's own API.
package com.ur.view.contribution;

public interface InternalContribution {

    void setInternalAPI(InternalAPI internalAPI);
}
