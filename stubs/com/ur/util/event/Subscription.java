// Stand-in for the host program: a listener's registration, ended by dispose.
package com.ur.util.event;

public interface Subscription {

    void dispose();
}
