package com.example.hello;

import com.ur.urcap.api.contribution.InstallationNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The example URCap: one installation node (HTML) that names whom to greet, and one program node
 * (Swing) that greets with a message.
 */
public class Activator implements BundleActivator {

    @Override
    public void start(BundleContext context) {
        context.registerService(InstallationNodeService.class, new HelloInstallationNodeService(), null);
        context.registerService(SwingProgramNodeService.class, new HelloProgramNodeService(), null);
    }

    @Override
    public void stop(BundleContext context) {
    }
}
