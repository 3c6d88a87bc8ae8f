// Stand-in for the host program: what to tell each listener of one type.
package com.ur.util.event;

public interface NotificationStrategy<L> {

    void notify(L listener);
}
