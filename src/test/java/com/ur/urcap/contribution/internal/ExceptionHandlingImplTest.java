/*
 * Checks, through the real injection wiring, that URCap exceptions reach the error dialog and the
 * flight report as each entry point asks. Two recording subclasses replace the dialog creator and
 * the flight report service, and each call pushes one string into a blocking queue. The test
 * builds an injector from both PolyScope service binders plus a binder of these recorders, then
 * asks it for ExceptionHandling and ExceptionLogger. Each queue is read with a ten-second wait. At
 * the end the Swing event queue is drained and both queues must be empty, so no extra dialog or
 * report was made.
 */
package com.ur.urcap.contribution.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.urcaps.ExceptionLogger;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.exception.FrameworkAdapter;

import gui.debug.FlightReportAttachmentService;
import gui.main.URGUI;
import gui.polyscope.InstallationTreeSelector;
import gui.tools.DialogCreator;
import gui.tools.dialogs.MessageDialogPanel;

import java.awt.EventQueue;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JTree;

import org.junit.Test;

public class ExceptionHandlingImplTest {

    /**
     * Records each error dialog as "title | label text" instead of showing it; the blocking queue
     * lets the test wait for an entry rather than expect it at once.
     */
    private static class Dialogs extends DialogCreator {
        final BlockingQueue<String> shown = new LinkedBlockingQueue<String>();

        @Override
        public void showErrorMessageWithCustomPanel(ErrorMessage message, MessageDialogPanel panel, OkDialogListener listener) {
            // The cast needs the panel's first component to be a JLabel, or this throws
            // ClassCastException.
            shown.add(message.getTitle() + " | " + ((JLabel) panel.getComponent(0)).getText());
        }
    }

    /**
     * Records each report enrichment as the message's text and the trigger, e.g. "broken
     * SOFTWARE_FAILURE"; the throwable itself is not kept.
     */
    private static class FlightReport extends FlightReportAttachmentService {
        final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();

        @Override
        public void enrichReport(RobotMessage message, Throwable throwable, FlightRecorderTriggerType trigger) {
            reports.add(message + " " + trigger);
        }
    }

    private final Dialogs dialogs = new Dialogs();
    private final FlightReport flightReport = new FlightReport();

    /**
     * Builds a fresh injector on each call: the two PolyScope binders supply the exception
     * handling under test, and the anonymous binder supplies the recorders, a tree selector over
     * an empty JTree and a FrameworkAdapter proxy whose every method returns null.
     */
    private Builder injector() {
        InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator(null);
        aggregator.add(new PolyScopeServiceBinder());
        aggregator.add(new com.ur.urcap.contribution.installation.internal.PolyScopeServiceBinder());
        aggregator.add(new ServicesBinder() {
            @Override
            public void bind(Binder binder) {
                binder.bindInstance(DialogCreator.class, dialogs);
                binder.bindInstance(FlightReportAttachmentService.class, flightReport);
                binder.bindInstance(InstallationTreeSelector.class, new InstallationTreeSelector(new JTree()));
                binder.bindInstance(FrameworkAdapter.class, (FrameworkAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {FrameworkAdapter.class}, (proxy, method, arguments) -> null));
            }

            // Nothing to load; this binder only binds instances.
            @Override
            public void load(Builder builder) {
            }
        });
        return aggregator.createBuilder();
    }

    /**
     * Returns null after ten seconds without an entry, so a missing dialog or report fails an
     * assertion instead of hanging the test.
     */
    private static String next(BlockingQueue<String> queue) throws InterruptedException {
        return queue.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void urcapExceptionsGoToTheDialogAndToTheFlightReport() throws Exception {
        URGUI.setInitialized();
        Builder injector = injector();
        ExceptionHandling handling = injector.get(ExceptionHandling.class);
        // This method's own frame serves as the exit point for every handling call below.
        StackTraceElement exitPoint = new Throwable().getStackTrace()[0];

        handling.showURCapExceptionDialog(new IllegalStateException("broken"), exitPoint, getClass());
        // The first call gives a flight report with the SOFTWARE_FAILURE trigger and a dialog with
        // the exception's simple class name and message in bold HTML.
        assertEquals("broken SOFTWARE_FAILURE", next(flightReport.reports));
        assertTrue(next(dialogs.shown).startsWith("Unhandled exception in a URCap | <html><b>IllegalStateException: broken</b>"));

        // This variant gives a dialog only; the empty-queue check at the end shows that no report
        // was added.
        handling.showURCapExceptionDialogWithoutFlightReport(new IllegalStateException("broken again"), exitPoint, getClass());
        assertTrue(next(dialogs.shown).contains("IllegalStateException: broken again"));

        // An anonymous subclass has an empty simple name, yet the dialog must still show the
        // message.
        handling.showURCapExceptionDialogWithoutFlightReport(new IllegalStateException("anonymous") { }, exitPoint, getClass());
        assertTrue(next(dialogs.shown).contains("anonymous"));

        // With an empty message, the report shows the exception's full class name,
        // java.lang.IllegalStateException.
        handling.recordURCapExceptionInFlightReport(new IllegalStateException(""), exitPoint, getClass());
        assertEquals("java.lang.IllegalStateException SOFTWARE_FAILURE", next(flightReport.reports));
        // ExceptionLogger from the same injector also adds a flight report, and it shows no
        // dialog.
        injector.get(ExceptionLogger.class).log(new IllegalStateException("logged"), exitPoint, getClass());
        assertEquals("logged SOFTWARE_FAILURE", next(flightReport.reports));
        // Runs an empty task on the event thread and waits, so anything queued there has run
        // before both queues are checked for leftovers.
        EventQueue.invokeAndWait(() -> { });
        assertNull(dialogs.shown.poll());
        assertNull(flightReport.reports.poll());
    }
}
