/*
 * Drives UserInteractionImpl's request for a user-chosen robot position. Each request moves from
 * the plug-in node's screen to the Move tab, a button is clicked there, and the answer must reach
 * the plug-in's callback once the node's screen is current again. Every effect lands in the shared
 * answers list in order: the node's veto, each callback's values, and the messages of exceptions
 * handed to exception handling. Each test can therefore compare that one list. A fixed RobotState
 * supplies the numbers the callbacks must receive. A last test checks that host localization
 * settings reach plug-ins through URCapAPIImpl.
 */
package com.ur.urcap.ui.main.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.RobotState;
import com.ur.move.MoveTab;
import com.ur.polyscope.urcaps.jointposition.robotposition.PositionParametersBuilder;
import com.ur.polyscope.valueobjects.PositionFactories;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.SwingUtil;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.api.domain.system.localization.UnitType;
import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback;
import com.ur.urcap.api.domain.userinteraction.RobotPositionCallback2;
import com.ur.urcap.api.domain.value.Pose;
import com.ur.urcap.api.domain.value.jointposition.JointPositions;
import com.ur.urcap.api.domain.value.robotposition.PositionParameters;
import com.ur.urcap.api.domain.value.simple.Angle;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.contribution.OpenCloseVeto;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.urcap.systemsettings.SystemSettingsImpl;
import com.ur.view.Settings;

import java.awt.Component;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class UserInteractionImplTest {

    /** The screen of the plug-in's node, which keeps its view open once when asked. */
    private class NodeScreen extends CardPanel implements OpenCloseVeto {
        /**
         * Recorded in answers, so the tests can check that "veto" comes before each answer.
         */
        @Override
        public void vetoCloseOpenOnce() {
            answers.add("veto");
        }
    }

    /** What the plug-in was told. */
    private final List<Object> answers = new ArrayList<>();
    /**
     * Serves both as the pose factory and as the joint-position factory given to
     * UserInteractionImpl, and it also builds the expected values, so expected and received values
     * come from the same factories.
     */
    private final PositionFactories values = new PositionFactories();
    /**
     * The state the Move tab reads. The first test expects the first pose as the chosen pose, the
     * second as the TCP offset and the joint vector as the joints, with the same numbers in m and
     * rad.
     */
    private final RobotState robot = new RobotState(true, new Pose6d(0.1, 0.2, 0.3, 0, 3.1, 0), new Pose6d(0, 0, 0.05, 0, 0, 0),
            new JointPositionVector(0, -1.5, 1.5, 0, 1.5, 0));
    private final NodeScreen node = new NodeScreen();
    private final MoveTab moveTab = new MoveTab(robot);
    private final FlipManager flipManager = new FlipManager();
    /**
     * Any call on this proxy takes its first argument as a Throwable and records only its message,
     * so an exception thrown by a callback appears in answers as text, e.g. "plug-in failed".
     */
    private final ExceptionHandling exceptionHandling = (ExceptionHandling) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ExceptionHandling.class}, (proxy, method, arguments) -> answers.add(((Throwable) arguments[0]).getMessage()));

    {
        // Both screens join the flip manager that UserInteractionImpl is given, and the node's
        // screen is entered, since press checks at the end that it is current again.
        flipManager.addCardPanel(node);
        flipManager.addCardPanel(moveTab);
        node.enter(null);
    }

    /**
     * guiReady is what the factories' readiness supplier returns, so a test can build an
     * interaction that is asked before the screen is ready.
     */
    private UserInteractionImpl userInteraction(boolean guiReady) {
        return new UserInteractionImpl(values, () -> flipManager, new UserInteractionFactories(() -> guiReady, null, null, exceptionHandling),
                null, new RunningRobotRequirement(robot), values, PositionParametersBuilder::new);
    }

    /** The user presses the button on the Move tab once it is shown; back on the node's screen, the answer has arrived. */
    private void press(String button) throws Exception {
        // Each empty invokeAndWait lets the event thread run what is already queued, so this polls
        // until the Move tab is current; after 500 rounds it stops waiting and goes on anyway.
        for (int i = 0; i < 500 && CardPanel.getCurrentPanel() != moveTab; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
        // Every button in the Move tab whose text equals the label is clicked, not just the first,
        // each on the event thread.
        for (Component each : SwingUtil.getAllComponents(moveTab, AbstractButton.class)) {
            if (((AbstractButton) each).getText().equals(button)) {
                SwingUtilities.invokeAndWait(((AbstractButton) each)::doClick);
            }
        }
        // One more round lets events queued by the click run before checking that the node's
        // screen is current again.
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(node, CardPanel.getCurrentPanel());
    }

    @Test
    public void theMoveTabAnswersBothCallbackKindsWithTheRobotsPoseAndJoints() throws Exception {
        UserInteractionImpl userInteraction = userInteraction(true);
        Pose pose = values.createPose(0.1, 0.2, 0.3, 0, 3.1, 0, Length.Unit.M, Angle.Unit.RAD);
        Pose tcpOffset = values.createPose(0, 0, 0.05, 0, 0, 0, Length.Unit.M, Angle.Unit.RAD);
        JointPositions joints = values.createJointPositions(0, -1.5, 1.5, 0, 1.5, 0, Angle.Unit.RAD);
        userInteraction.getUserDefinedRobotPosition(new RobotPositionCallback() {
            @Override
            public void onOk(Pose chosenPose, JointPositions chosenJoints) {
                answers.add(chosenPose);
                answers.add(chosenJoints);
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        press("OK");
        RobotPositionCallback2 callback2 = new RobotPositionCallback2() {
            @Override
            public void onOk(PositionParameters positionParameters) {
                answers.add(positionParameters);
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        // The same RobotPositionCallback2 serves two requests, so its OK answer and then its
        // cancel must each arrive once and in that order.
        userInteraction.getUserDefinedRobotPosition(callback2);
        press("OK");
        userInteraction.getUserDefinedRobotPosition(callback2);
        press("Cancel");
        // Mirrors robot: the joints as qNear and the second pose as TCP offset, built around the
        // first pose; the assertion relies on equals of PositionParameters.
        PositionParameters expected = new PositionParametersBuilder().setQNear(joints).setTCPOffset(tcpOffset).build(pose);
        // Each of the three requests adds "veto" before its answer, giving seven entries.
        assertEquals(asList("veto", pose, joints, "veto", expected, "veto", "cancel"), answers);
    }

    @Test
    public void aFailingPlugInIsReportedAndNothingIsAskedBeforeTheScreenIsReady() throws Exception {
        // With the screen not ready, even a null callback gives no veto, no answer and no reported
        // exception.
        userInteraction(false).getUserDefinedRobotPosition((RobotPositionCallback2) null);
        assertEquals(asList(), answers);
        userInteraction(true).getUserDefinedRobotPosition(new RobotPositionCallback() {
            @Override
            public void onOk(Pose pose, JointPositions jointPositions) {
            }

            @Override
            public void onCancel() {
                throw new IllegalStateException("plug-in failed");
            }
        });
        // The exception from onCancel must reach exception handling after the veto, and press
        // still finds the node's screen current, so the failure does not leave the Move tab
        // showing.
        press("Cancel");
        assertEquals(asList("veto", "plug-in failed"), answers);
    }

    @Test
    public void theHostSettingsReachThePlugInThroughTheSystemAPI() {
        // Only the system settings supplier is given and every other argument is null. The
        // settings hold German for the user, English for the programming language and US units.
        URCapAPIImpl api = new URCapAPIImpl(null, null, null, null, null, null, null, null,
                () -> new SystemSettingsImpl(() -> new LocalizationImpl(new Settings(Locale.GERMAN, Locale.ENGLISH, Settings.UnitType.US))),
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        Localization localization = api.getSystemSettings().getLocalization();
        // The first Settings locale comes back from getLocale and the second from
        // getLocaleForProgrammingLanguage; the host's US unit type reaches the plug-in as
        // IMPERIAL.
        assertEquals(asList(Locale.GERMAN, Locale.ENGLISH, UnitType.IMPERIAL),
                asList(localization.getLocale(), localization.getLocaleForProgrammingLanguage(), localization.getUnitType()));
        // Checks the other unit mapping, METRIC to METRIC, with both locales the same.
        assertEquals(UnitType.METRIC, new LocalizationImpl(new Settings(Locale.GERMAN, Locale.GERMAN, Settings.UnitType.METRIC)).getUnitType());
    }

    /**
     * Forces a List<Object> for mixed items and gives an empty list when called with no items;
     * List.equals then compares it element by element with the ArrayList of answers.
     */
    private static List<Object> asList(Object... items) {
        return java.util.Arrays.asList(items);
    }
}
