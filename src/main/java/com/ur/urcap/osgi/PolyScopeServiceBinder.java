/*
 * Registers PolyScope-side implementations with the injection binder: the variable renderer as an
 * element renderer extension, the OSGi framework adapter, the variable converter, and static
 * binding for the controller socket sender.
 */
package com.ur.urcap.osgi;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.program.variables.VariableConverter;
import com.ur.swing.renderers.ElementCellRenderer;
import com.ur.urcap.domain.variable.VariableCellRenderer;
import com.ur.urcap.domain.variable.VariableConverterImpl;
import com.ur.urcap.exception.FrameworkAdapter;
import com.ur.urcap.exception.OSGiFrameworkAdapter;
import com.ur.urcap.installation.io.ControllerSocketSender;

/**
 * Binds the Polyscope specific services
 */
public class PolyScopeServiceBinder implements ServicesBinder {

    /**
     * Nothing is built here; all registrations happen in bind.
     */
    @Override
    public void load(Builder builder) {

    }

    public void bind(Binder binder) {
        binder.bindToExtensionPoint(ElementCellRenderer.class, VariableCellRenderer.class);
        binder.bindClass(FrameworkAdapter.class, OSGiFrameworkAdapter.class);
        binder.bindClass(VariableConverter.class, VariableConverterImpl.class);
        binder.requestStaticBinding(ControllerSocketSender.class);
    }
}
