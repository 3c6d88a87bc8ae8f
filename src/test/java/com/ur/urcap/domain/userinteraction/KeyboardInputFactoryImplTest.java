/*
 * Tests the keyboard input factory against a fake host keyboard handed out by the provider. Each
 * created input sets the keyboard's input type, initial text and validators, then shows it for a
 * field. The host's answers are passed on to the plug-in's KeyboardInputCallback. Number inputs
 * convert the typed text, and a comma-decimal text yields 1.5. Exceptions from the plug-in's
 * validator or callback are reported through ExceptionHandling with the plug-in's class. Answers
 * are checked only after the event queue has been drained.
 */
package com.ur.urcap.domain.userinteraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.swing.api.input.ErrorValidator;
import com.ur.swing.api.input.UserInput;
import com.ur.swing.api.input.UserInputCallback;
import com.ur.swing.api.input.UserInputType;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.domain.validation.ValidatorFactoryImpl;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.Test;

public class KeyboardInputFactoryImplTest {

    /** The host keyboard as a user works it: OK is taken only when every validator accepts the text. */
    private static class Keyboard implements UserInput {
        /**
         * These fields record what the factory configured and what show received, so tests can
         * inspect them and drive the callback directly.
         */
        UserInputType type;
        final List<ErrorValidator> validators = new ArrayList<ErrorValidator>();
        JComponent component;
        String shownText;
        UserInputCallback callback;

        @Override
        public void setUserInputType(UserInputType userInputType) {
            type = userInputType;
        }

        @Override
        public void addErrorValidator(ErrorValidator errorValidator) {
            validators.add(errorValidator);
        }

        @Override
        public void show(JComponent component, String initialText, UserInputCallback callback) {
            this.component = component;
            this.shownText = initialText;
            this.callback = callback;
        }

        /**
         * Validators are checked in the order they were added, and the first rejection's message
         * is returned without calling onOk. A null result means every validator accepted the text
         * and OK was delivered.
         */
        String typeAndPressOk(String text) {
            for (ErrorValidator validator : validators) {
                if (!validator.isValid(text)) {
                    return validator.getErrorMessage(text);
                }
            }
            callback.onOk(text);
            return null;
        }
    }

    /**
     * Each OK value and each cancel are recorded in arrival order, with a cancel stored as the
     * string "cancel".
     */
    private static class Callback<T> implements KeyboardInputCallback<T> {
        final List<Object> answers = new ArrayList<Object>();

        @Override
        public void onOk(T value) {
            answers.add(value);
        }

        @Override
        public void onCancel() {
            answers.add("cancel");
        }
    }

    /**
     * Only the class passed to showURCapExceptionDialog is recorded. The other methods do nothing
     * or return empty values.
     */
    private static class ShownExceptions implements ExceptionHandling {
        final List<Class> classes = new ArrayList<Class>();

        @Override
        public void showURCapExceptionDialog(Throwable e, StackTraceElement exitPoint, Class classInBundle) {
            classes.add(classInBundle);
        }

        @Override
        public void showURCapExceptionDialogWithoutFlightReport(Throwable e, StackTraceElement exitPoint, Class classInBundle) {
        }

        @Override
        public void recordURCapExceptionInFlightReport(Throwable exception, StackTraceElement exitPoint, Class<?> classInBundle) {
        }

        @Override
        public String getStackTraceOutsidePolyScope(Throwable th, StackTraceElement urCapsCodeEntryPoint) {
            return "";
        }

        @Override
        public URCapErrorHandler getUrCapErrorHandler() {
            return null;
        }
    }

    private final Keyboard keyboard = new Keyboard();
    private final ShownExceptions shownExceptions = new ShownExceptions();
    /**
     * The provider always returns the same keyboard, so tests can see what the factory set on it.
     */
    private final KeyboardInputFactoryImpl factory = new KeyboardInputFactoryImpl(shownExceptions, new Provider<UserInput>() {
        @Override
        public UserInput get() {
            return keyboard;
        }
    });

    /**
     * The empty task runs after everything queued before it. Any answers the factory put on the
     * event queue have reached the callbacks by the time the test checks them.
     */
    private static void waitForTheEventThread() throws Exception {
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void aTextInputShowsTheKeyboardForItsFieldAndHandsOnTheAnswers() throws Exception {
        JTextField field = new JTextField();
        Callback<String> callback = new Callback<String>();
        InputValidator<String> validator = new ValidatorFactoryImpl().createStringLengthValidator(1, 5);
        factory.createTextInput().setInitialValue("abc").setErrorValidator(validator).show(field, callback);

        assertEquals(UserInputType.TEXT, keyboard.type);
        assertSame(field, keyboard.component);
        assertEquals("abc", keyboard.shownText);
        // "toolong" has 7 characters, above the maximum of 5. It is refused with the plug-in
        // validator's own message, and no answer is recorded.
        assertEquals(validator.getMessage("toolong"), keyboard.typeAndPressOk("toolong"));
        assertEquals(null, keyboard.typeAndPressOk("ok"));
        keyboard.callback.onCancel();
        waitForTheEventThread();
        assertEquals(Arrays.<Object>asList("ok", "cancel"), callback.answers);
    }

    @Test
    public void numberInputsGiveTheTypedNumberAndCheckItAsANumber() throws Exception {
        Callback<Integer> integers = new Callback<Integer>();
        // The initial value 3 is shown to the keyboard as the text "3".
        factory.createIntegerInput().setInitialValue(3)
                .setErrorValidator(new ValidatorFactoryImpl().createIntegerRangeValidator(1, 10)).show(new JTextField(), integers);
        assertEquals(UserInputType.INTEGER, keyboard.type);
        assertEquals("3", keyboard.shownText);
        // Both "11" (outside 1–10) and "x" (not a number) are refused, so the integer input
        // rejects text that does not parse as well as out-of-range values.
        assertFalse(keyboard.typeAndPressOk("11") == null);
        assertFalse(keyboard.typeAndPressOk("x") == null);
        keyboard.typeAndPressOk("7");

        // The same keyboard is reused, so the integer validators are removed before the double
        // input is shown.
        keyboard.validators.clear();
        Callback<Double> doubles = new Callback<Double>();
        factory.createDoubleInput().show(new JTextField(), doubles);
        assertEquals("", keyboard.shownText);
        // "1,5" arrives at the plug-in as the double 1.5.
        keyboard.typeAndPressOk("1,5");
        waitForTheEventThread();
        // The rejected texts never reached the callback, so only 7 is recorded.
        assertEquals(Arrays.<Object>asList(7), integers.answers);
        assertEquals(Arrays.<Object>asList(1.5), doubles.answers);
    }

    @Test
    public void anUnchangedValueCountsAsOkAndSwallowsTheOneCancelThatFollows() throws Exception {
        Callback<String> callback = new Callback<String>();
        factory.createTextInput().show(new JTextField(), callback);
        // Three host events give two answers. The unchanged value reaches onOk as "same", the
        // cancel reaches onCancel, and the focus loss adds nothing.
        keyboard.callback.onValueUnchanged("same");
        keyboard.callback.onCancel();
        keyboard.callback.onFocusLost();
        waitForTheEventThread();
        assertEquals(Arrays.<Object>asList("same", "cancel"), callback.answers);
    }

    @Test
    public void exceptionsInThePluginsCallbackAndValidatorAreShownNotThrown() throws Exception {
        KeyboardInputCallback<String> failingCallback = new Callback<String>() {
            @Override
            public void onOk(String value) {
                throw new IllegalStateException("plug-in fault");
            }
        };
        InputValidator<String> failingValidator = new InputValidator<String>() {
            @Override
            public boolean isValid(String value) {
                throw new IllegalStateException("plug-in fault");
            }

            @Override
            public String getMessage(String value) {
                return "";
            }
        };
        factory.createTextInput().setErrorValidator(failingValidator).show(new JTextField(), failingCallback);
        // The throwing validator does not stop OK: typeAndPressOk returns null and onOk is
        // reached. Neither exception escapes. Both are reported, the validator's class first, then
        // the callback's class.
        assertTrue(keyboard.typeAndPressOk("text") == null);
        waitForTheEventThread();
        assertEquals(Arrays.<Class>asList(failingValidator.getClass(), failingCallback.getClass()), shownExceptions.classes);
    }
}
