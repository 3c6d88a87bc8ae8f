package com.ur.urcap.domain.userinteraction;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.swing.SwingUtil;
import com.ur.swing.api.input.UserInput;
import com.ur.swing.api.input.UserInputCallback;
import com.ur.swing.api.input.UserInputType;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;
import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.util.logging.Log;

import javax.swing.JComponent;

/**
 * Base for typed keyboard inputs built on a UserInput. The constructor registers two validators in
 * order: a fixed default string validator, then a second strategy that starts with no validator
 * and is filled later by setInputErrorValidator through the subclass's adaptValidator.
 * showKeyboard turns the stored initial value into text with prepareInitialValue and shows the
 * input with an adapter callback. The adapter parses the returned text with valueOf and forwards
 * the result to the client's callback later on the Swing event thread. Each forwarded call is
 * wrapped as a compound program change, and exceptions are shown in a dialog.
 */
public abstract class AbstractKeyboardInput<T> {

    private final ExceptionHandling exceptionHandling;
    private final KeyboardValidationStrategy validationStrategy;
    private final UserInput userInput;
    /**
     * Stays null until setInitialInputValue is called, so prepareInitialValue must accept null if
     * the keyboard is shown first.
     */
    private T initialValue = null;

    public AbstractKeyboardInput(
            ExceptionHandling exceptionHandling,
            InputValidator<String> defaultValidator,
            UserInput userInput,
            UserInputType userInputType) {
        this.exceptionHandling = exceptionHandling;
        this.userInput = userInput;
        this.userInput.setUserInputType(userInputType);
        KeyboardValidationStrategy defaultInputValidationStrategy = new KeyboardValidationStrategy(exceptionHandling);
        defaultInputValidationStrategy.setValidator(defaultValidator);
        this.userInput.addErrorValidator(defaultInputValidationStrategy);
        validationStrategy = new KeyboardValidationStrategy(exceptionHandling);
        this.userInput.addErrorValidator(validationStrategy);
    }

    /**
     * Replaces the validator inside the already registered strategy, so nothing is registered
     * again; a later call overrides the earlier validator.
     */
    protected void setInputErrorValidator(InputValidator<T> validator) {
        InputValidator<String> adaptor = adaptValidator(validator);
        this.validationStrategy.setValidator(adaptor);
    }

    protected abstract InputValidator<String> adaptValidator(InputValidator<T> validator);

    protected void setInitialInputValue(T value) {
        this.initialValue = value;
    }

    protected void showKeyboard(@NotNull final JComponent component, @NotNull final KeyboardInputCallback<T> callback) {
        // The initial value is read at show time, so setInitialInputValue has effect only if
        // called before showKeyboard.
        String stringInitialValue = prepareInitialValue(initialValue);
        this.userInput.show(component, stringInitialValue, createCallBack(callback));
    }

    protected abstract String prepareInitialValue(T value);

    @CompoundProgramChange
    private void compoundOnOk(KeyboardInputCallback<T> callback, T value) {
        try {
            callback.onOk(value);
        } catch (Throwable th) {
            Log.error("Error in KeyboardInputCallback.onOk", th);
            // Index 1 is this method's own frame, because index 0 is the getStackTrace call
            // itself.
            exceptionHandling.showURCapExceptionDialog(th, Thread.currentThread().getStackTrace()[1], callback.getClass());
        }
    }

    @CompoundProgramChange
    private void compoundOnCancel(KeyboardInputCallback<T> callback) {
        try {
            callback.onCancel();
        } catch (Throwable th) {
            Log.error("Error in KeyboardInputCallback.onCancel", th);
            exceptionHandling.showURCapExceptionDialog(th, Thread.currentThread().getStackTrace()[1], callback.getClass());
        }
    }

    /**
     * Defers the client callback to a later event-thread turn, so it runs after the UserInput
     * callback has returned.
     */
    private void invokeOnOkLater(final KeyboardInputCallback<T> userInputCallback, final T value) {
        SwingUtil.invokeLater(new Runnable() {
            public void run() {
                compoundOnOk(userInputCallback, value);
            }
        });
    }

    private void invokeOnCancelLater(final KeyboardInputCallback<T> userInputCallback) {
        SwingUtil.invokeLater(new Runnable() {
            public void run() {
                compoundOnCancel(userInputCallback);
            }
        });
    }

    private UserInputCallback createCallBack(final KeyboardInputCallback<T> keyboardInputCallback) {
        return new UserInputCallback() {
            // Suppresses exactly one cancel that follows an unchanged-value confirmation; access
            // is synchronized on this callback instance.
            private boolean vetoCancelOnce = false;

            @Override
            public void onOk(String userInputValue) {
                // valueOf converts the text right away on the calling thread; only the client
                // callback is deferred.
                invokeOnOkLater(keyboardInputCallback, valueOf(userInputValue));
            }

            @Override
            public synchronized void onCancel() {
                if (!vetoCancelOnce) {
                    invokeOnCancelLater(keyboardInputCallback);
                }
                // Cleared on every cancel, so only the first cancel after onValueUnchanged is
                // vetoed.
                vetoCancelOnce = false;
            }

            @Override
            public synchronized void onValueUnchanged(final String value) {
                vetoCancelOnce = true;
                // For example, a user confirms without editing: the client gets onOk with the
                // unchanged value, and if the input then also reports a cancel, no client onCancel
                // follows.
                onOk(value);
            }

            @Override
            public void onFocusLost() {
                // Losing focus counts as a cancel and is therefore also subject to the one-time
                // veto.
                onCancel();
            }
        };
    }

    protected abstract T valueOf(String userInputValue);
}
