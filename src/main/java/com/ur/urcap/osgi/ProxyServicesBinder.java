package com.ur.urcap.osgi;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.urcaps.contributions.URCapServicesBinder;
import com.ur.util.logging.Log;

/**
 * Joins a binder that another bundle offers as an OSGi service to the URCap injector. A failure in
 * that binder is logged, so it does not stop the URCap layer from starting.
 */
class ProxyServicesBinder implements ServicesBinder {

    private final URCapServicesBinder binder;

    ProxyServicesBinder(URCapServicesBinder binder) {
        this.binder = binder;
    }

    @Override
    public void bind(Binder target) {
        try {
            binder.bind(target);
        } catch (RuntimeException e) {
            Log.error("Failed to bind the services of " + binder.getClass().getName(), e);
        }
    }

    @Override
    public void load(Builder builder) {
        try {
            binder.load(builder);
        } catch (RuntimeException e) {
            Log.error("Failed to load the services of " + binder.getClass().getName(), e);
        }
    }
}
