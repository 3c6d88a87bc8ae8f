/*
 * Adapts a URCapFunction to the API Function by forwarding each getter to it; toString returns the
 * name.
 */
package com.ur.urcap.domain.function;

import com.ur.polyscope.valueobjects.aspects.ExceptionHandled;
import com.ur.urcap.api.domain.URCapInfo;
import com.ur.urcap.api.domain.function.Function;
import com.ur.view.polyscope.urcap.URCapFunction;

import java.util.List;

/**
 * This class is a Wrapper around the actual
 * com.ur.view.polyscope.urcap.URCapFunction, providing the interface defined
 * by the API's Function.
 * 
 */
public class FunctionImpl implements Function {
	
	/**
	 * Set once in the constructor, and every getter reads through it, so changes to the underlying
	 * function show through this wrapper.
	 */
	private final URCapFunction urCapFunction;

	public FunctionImpl(URCapFunction urCapFunction) {
		this.urCapFunction = urCapFunction;
	}

	@Override
	@ExceptionHandled
	public String getName() {
		return urCapFunction.getName();
	}

	@ExceptionHandled
	public List<String> getArguments() {
		return urCapFunction.getArguments();
	}

	@Override
	@ExceptionHandled
	public URCapInfo getProvidingURCapInfo() {
		// This is the value that FunctionModelImpl.removeFunction casts to URCapInformation and
		// compares with the caller's information.
		return urCapFunction.getURCapInformation();
	}
	
	@Override
	public String toString() {
		return getName();
	}

}
