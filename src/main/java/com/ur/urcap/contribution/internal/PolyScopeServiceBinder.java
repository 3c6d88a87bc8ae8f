/*
 * Maps the platform interfaces to the implementations in this package for the injector;
 * ExceptionHandling and ExceptionHandler both go to ExceptionHandlingImpl.
 */
package com.ur.urcap.contribution.internal;

import com.ur.exception.CustomUncaughtExceptionHandler;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.move.ContributablePanel;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.polyscope.urcaps.ExceptionLogger;
import com.ur.urcap.contribution.ExceptionHandling;

public class PolyScopeServiceBinder implements ServicesBinder {
	@Override
	public void bind(Binder binder) {
		binder.bindClass(ExceptionHandling.class, ExceptionHandlingImpl.class);
		binder.bindClass(ExceptionLogger.class, ExceptionLoggerImpl.class);
		binder.bindClass(ExceptionHandler.class, ExceptionHandlingImpl.class);
		binder.bindClass(CustomUncaughtExceptionHandler.class, UncaughtURCapExceptionHandler.class);
		binder.bindClass(ContributablePanel.class, ContributablePanelImpl.class);
		// Requests static injection so the static @Inject setters of UncaughtURCapExceptionHandler
		// receive their exception handler and framework adapter.
		binder.requestStaticBinding(UncaughtURCapExceptionHandler.class);
	}

	@Override
	public void load(Builder builder) {

	}

}
