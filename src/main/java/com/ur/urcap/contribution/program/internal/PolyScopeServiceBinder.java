package com.ur.urcap.contribution.program.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.urcap.exception.MisbehavingMethods;

/**
 * Binds what the host shares with the program node contributions: one record of the URCap calls
 * that misbehave, muted for a while.
 */
public class PolyScopeServiceBinder implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        binder.bindClass(MisbehavingMethods.class, MisbehavingMethods.class);
    }

    @Override
    public void load(Builder builder) {
    }
}
