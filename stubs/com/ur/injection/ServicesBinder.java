// Stand-in for the host program: a part of the program that binds its services into an injector, then loads them.
package com.ur.injection;

public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
