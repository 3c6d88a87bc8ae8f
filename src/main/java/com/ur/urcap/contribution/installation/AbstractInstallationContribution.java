/*
 * Base for installation contributions that wraps a URCap's InstallationNodeContribution and keeps
 * its failures from reaching the host. Entry and exit are paired through the viewOpened flag, so
 * openView and closeView each run once per open/close cycle, and enterView skips the hooks while
 * the installation is loading. Exceptions from the wrapped contribution are logged and passed to
 * the shared URCapErrorHandler. They are then either recorded in the flight report or shown in a
 * dialog through ExceptionHandling. The protected component and installationNodeContribution
 * fields are left for subclasses to fill.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.polyscope.urcaps.URCapErrorPanel;
import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.CreationContext;
import com.ur.urcap.api.domain.script.ScriptWriter;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.util.logging.Log;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

abstract class AbstractInstallationContribution implements InstallationContributionWithIcon {
    /**
     * Shared by every instance; the static block at the end adds its fallback label, and component
     * keeps pointing here until it is replaced.
     */
    static final JPanel DEFAULT_PANEL = new JPanel();
    protected final ExceptionHandling exceptionHandling;
    protected final URCapErrorHandler urCapErrorHandler;
    protected JComponent component = DEFAULT_PANEL;
    private InstallationLoadingContext installationLoadingContext;
    private boolean viewOpened = false;

    protected InstallationNodeContribution installationNodeContribution;

    AbstractInstallationContribution(ExceptionHandling exceptionHandling, InstallationLoadingContext installationLoadingContext) {
        this.exceptionHandling = exceptionHandling;
        this.urCapErrorHandler = exceptionHandling.getUrCapErrorHandler();
        this.installationLoadingContext = installationLoadingContext;
    }

    public void assertNotNull(InstallationNodeContribution contribution , Object serviceInstance) {
        if(contribution == null) {
            throw new NullPointerException(serviceInstance.getClass().getSimpleName() + ".createInstallationNode() returned null.");
        }
    }

    @Override
    public final JComponent getComponent() {
        return component;
    }

    @Override
    public final InstallationNodeContribution getUserContribution() {
        return installationNodeContribution;
    }

    @Override
    public final JComponent getErrorView() {
        URCapErrorPanel urCapErrorPanel = urCapErrorHandler.getErrorPanel();
        urCapErrorPanel.setMetadataFromClass(getInstallationNodeServiceClassForException());
        return urCapErrorPanel;
    }

    @Override
    public final boolean enterView() {

        // While the installation is loading, the open/close hooks are skipped and the view is
        // reported as entered successfully.
        if (installationLoadingContext.isLoading()) {
            return true;
        }
        urCapErrorHandler.clearError();
        // A second enterView with no exitView in between does not call openView again.
        if (!viewOpened) {
            viewOpened = true;
            try {
                installationNodeContribution.openView();
            } catch (Throwable ex) {
                Log.error("Error opening URCap view", ex);
                urCapErrorHandler.handle(ex);
                handleThrowable(ex, false);
                // An open failure is only recorded in the flight report, not shown in a dialog,
                // and false tells the caller that entry failed; viewOpened stays true.
                return false;
            }
        }
        return true;
    }

    @Override
    public final void exitView() {
        if (viewOpened) {
            viewOpened = false;
            try {
                installationNodeContribution.closeView();
            } catch (Throwable ex) {
                Log.error("Error exiting URCap view", ex);
                urCapErrorHandler.handle(ex);
                // Unlike an open failure, a close failure interrupts the user with an exception
                // dialog.
                handleThrowable(ex, true);
            }
        }
    }

    @Override
    public final void generatePreambleScript(ScriptWriter writer) {
        try {
            if(installationNodeContribution != null) {
                installationNodeContribution.generateScript(writer);
            } else {
                return;
            }
        } catch (Throwable t) {
            Log.error("Error generating preamble script", t);
            // Index 1 is normally this method's own frame, which is reported as the failure
            // location.
            final StackTraceElement caller = Thread.currentThread().getStackTrace()[1];
            exceptionHandling.showURCapExceptionDialogWithoutFlightReport(t, caller, getInstallationNodeServiceClassForException());
            // Rethrowing stops the caller's script generation after the dialog has been shown.
            throw new RuntimeException("Error generating preamble script", t);
        }
    }

    final void handleThrowable(Throwable ex, boolean interruptPolyscope) {
        // Index 2 is the frame of the method that caught the exception.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];

        if (interruptPolyscope) {
            exceptionHandling.showURCapExceptionDialog(ex, caller, getInstallationNodeServiceClassForException());
        } else {
            exceptionHandling.recordURCapExceptionInFlightReport(ex, caller, getInstallationNodeServiceClassForException());
        }
    }

    protected Class<?> getInstallationNodeServiceClassForException() {
        return getInstallationNodeServiceClass();
    }

    @Override
    public final boolean hasError() {
        return urCapErrorHandler.hasError();
    }

    /**
     * Does nothing; the handler's error is cleared only when enterView runs.
     */
    @Override
    public final void clearError() {
    }

    @Override
    public void finalizeDataModelReset(CreationContext context) {
    }

    @Override
    public void setError(Throwable throwable) {
        // Dropping the component, including the default panel, makes getComponent return null
        // after a configuration error.
        component = null;
        Log.error("Exception occurred during configuration", throwable);
        urCapErrorHandler.handle(throwable);
    }

    static {
        DEFAULT_PANEL.add(new JLabel("URCap failed to contribute a view"));
    }
}
