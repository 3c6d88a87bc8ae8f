/*
 * Validates and registers named functions in the shared URCapFunctionService, tagging each with
 * the URCapInformation of the class that called in. ClassManager finds that class and
 * URCapInformationProvider maps it. Lookups wrap each stored URCapFunction in a fresh
 * FunctionImpl, so the returned objects are new on each call. Removal is allowed only for the
 * URCap that the function is tagged with.
 */
package com.ur.urcap.domain.function;

import com.ur.polyscope.urcaps.ClassManager;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.valueobjects.aspects.ExceptionHandled;
import com.ur.urcap.api.domain.function.Function;
import com.ur.urcap.api.domain.function.FunctionException;
import com.ur.urcap.api.domain.function.FunctionModel;
import com.ur.urcap.api.domain.util.Filter;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.ReservedNames;
import com.ur.view.polyscope.urcap.URCapFunction;
import com.ur.view.polyscope.urcap.URCapFunctionService;
import com.ur.view.polyscope.urcap.impl.URCapFunctionImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Lets URCaps add, remove and look up functions.
 * 
 */
public class FunctionModelImpl implements FunctionModel {

	private static final int MAX_FUNCTION_NAME_LENGTH = 25;
	private static final int MAX_ARGUMENT_NAME_LENGTH = 15;
	private final URCapInformationProvider provider;
	private final URCapFunctionService functionService;
	private ClassManager classManager;
	/**
	 * A legal name is a letter followed by at most 24 letters, digits or underscores, so 25
	 * characters at most: "move_2" matches, while "2move" and "my-func" do not.
	 */
	private final Pattern legalName = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0," + (MAX_FUNCTION_NAME_LENGTH - 1) + "}");
	/**
	 * The same rule applies to argument names, with a 15-character limit.
	 */
	private final Pattern legalArgumentName = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]{0," + (MAX_ARGUMENT_NAME_LENGTH - 1) + "}");

	@Inject
	public FunctionModelImpl(URCapInformationProvider provider, URCapFunctionService functionService, ClassManager classManager) {
		this.provider = provider;
		this.functionService = functionService;
		this.classManager = classManager;
	}

	@ExceptionHandled
	public Function addFunction(String name, String... argumentNames) throws FunctionException {
		// Validation runs before the existence check, so an illegal name throws even if a function
		// of that name is already registered.
		verifyName(name);
		verifyArguments(argumentNames);
		URCapInformation urCapInformation = getURCapInformation(getCallingClass());
		List<String> arguments = Arrays.asList(argumentNames);
		// A name already registered by any URCap yields null instead of an exception, and nothing
		// is changed.
		if (functionService.getFunctionByName(name) == null) {
			URCapFunction urCapFunction = new URCapFunctionImpl(name, arguments, urCapInformation);
			functionService.registerFunction(urCapFunction);
			return new FunctionImpl(urCapFunction);
		}
		return null;
	}

	private Class getCallingClass() {
		// ClassManager resolves the caller relative to this class.
		return classManager.getCallingClass(getClass());
	}

	private void verifyName(String name) throws FunctionException {
		if (name == null || !legalName.matcher(name).matches()) {
			throwFunctionException(String.format("Function name %s is illegal", name));
		}
		// Keywords are compared with equals, so the match is exact and case matters.
		if (Arrays.asList(ReservedNames.getAllKeywords()).contains(name)) {
		    throwFunctionException(String.format("Function name %s is a reserved name", name));
		}
	}

	private void verifyArguments(String[] argumentNames) throws FunctionException {
		if (argumentNames == null) {
			throwFunctionException("Argument null is an illegal name");
			return;
		}
		// At most five arguments are allowed; zero is also allowed, since the varargs array is
		// then empty.
		if (argumentNames.length > 5) {
			throwFunctionException("More than 5 arguments specified");
		}
		for (String argumentName : argumentNames) {
			if (argumentName == null || !legalArgumentName.matcher(argumentName).matches()) {
				throwFunctionException(String.format("Argument %s has an illegal name", argumentName));
			}
		}

	}

	private void throwFunctionException(String message) throws FunctionException {
		// Every validation failure is logged before it is thrown.
		Log.error(message);
		throw new FunctionException(message);
	}

	@ExceptionHandled
	public boolean removeFunction(Function function) {
		URCapInformation callerURCapInformation = getURCapInformation(getCallingClass());
		if (function != null) {
			// Removal needs the function's URCapInformation to equal the caller's; otherwise, or
			// for a null function, false is returned and nothing is removed.
			URCapInformation functionURCapInformation = (URCapInformation) function.getProvidingURCapInfo();
			if (callerURCapInformation.equals(functionURCapInformation)) {
				return functionService.removeFunctionByName(function.getName());
			}
		}
		return false;
	}

	@ExceptionHandled
	public Function getFunction(String name) {
		URCapFunction urCapFunction = functionService.getFunctionByName(name);
		return urCapFunction != null ? new FunctionImpl(urCapFunction) : null;
	}

	@ExceptionHandled
	public Collection<Function> getFunctions(Filter<Function> filter) {
		Collection<Function> result = new ArrayList<>();
		Collection<URCapFunction> urCapFunctions = functionService.getFunctions();
		// A null filter gives an empty collection, not all functions.
		if (filter != null){
			for (URCapFunction urCapFunction : urCapFunctions) {
				Function function = new FunctionImpl(urCapFunction);
				if (filter.accept(function)) {
					result.add(function);
				}
			}
		}
		return result;
	}

	private URCapInformation getURCapInformation(Class caller) {
		return provider.getURCapInformation(caller);
	}
}
