// Stand-in for the host program: gives the object a method is called on at the time of the call.
package com.ur.bean;

public interface TargetProvider<T> {

    T getTarget();
}
