package com.ur.urcap.domain.userinteraction;

import com.ur.swing.api.input.ErrorValidator;
import com.ur.urcap.api.domain.userinteraction.inputvalidation.InputValidator;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.util.logging.Log;

/**
 * Lets a plug-in's string validator check the keyboard's text. Everything is valid while no
 * validator is set; an exception in the plug-in's validator is shown and the text counts as valid.
 */
public class KeyboardValidationStrategy implements ErrorValidator {

    private final ExceptionHandling exceptionHandling;
    private InputValidator<String> validator;

    public KeyboardValidationStrategy(ExceptionHandling exceptionHandling) {
        this.exceptionHandling = exceptionHandling;
    }

    public void setValidator(InputValidator<String> validator) {
        this.validator = validator;
    }

    @Override
    public boolean isValid(String text) {
        try {
            return validator == null || validator.isValid(text);
        } catch (Throwable th) {
            Log.error("Error in InputValidator.isValid", th);
            exceptionHandling.showURCapExceptionDialog(th, Thread.currentThread().getStackTrace()[1], validator.getClass());
            return true;
        }
    }

    @Override
    public String getErrorMessage(String text) {
        try {
            return validator == null ? "" : validator.getMessage(text);
        } catch (Throwable th) {
            Log.error("Error in InputValidator.getMessage", th);
            exceptionHandling.showURCapExceptionDialog(th, Thread.currentThread().getStackTrace()[1], validator.getClass());
            return "";
        }
    }
}
