/*
 * Records a URCap exception in the flight report without showing a dialog. log starts a thread
 * that waits for PolyScope's GUI to be initialized. Then, on the UI thread, it builds an exception
 * message and notifies its subscribers with flight-report enrichment.
 */
package com.ur.urcap.contribution.internal;

import com.ur.polyscope.urcaps.ExceptionLogger;
import com.ur.swing.SwingUtil;
import com.ur.util.Waiting;

import gui.main.URGUI;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ExceptionLoggerImpl implements ExceptionLogger {

	private final Provider<ExceptionRobotMessageBuilder> robotMessageBuilderProvider;

	@Inject
	public ExceptionLoggerImpl(Provider<ExceptionRobotMessageBuilder> robotMessageBuilderProvider) {
		this.robotMessageBuilderProvider = robotMessageBuilderProvider;
	}

	/**
	 * Unlike the recording path in ExceptionHandlingImpl, this does not wait for installation
	 * loading to finish.
	 */
	@Override
	public void log(final Throwable exception, final StackTraceElement exitPoint, final Class<?> classInBundle) {
		new Thread(new Runnable() {
			public void run() {
				waitUntilPolyScopeInitialized();
				SwingUtil.invokeLater(new Runnable() {
					public void run() {
						// A fresh builder is needed for each call, because with() stores the
						// report's state in the builder.
						ExceptionRobotMessageBuilder messageBuilder = robotMessageBuilderProvider.get();
						messageBuilder.with(exception, exitPoint, classInBundle);
						ExceptionRobotMessageBuilder.ExceptionReportRobotMessage detailedMessage = messageBuilder.buildFlightReportRobotMessage();
						detailedMessage.notifyAllSubscribers(true);
					}
				});
			}

		}).start();
	}

	private void waitUntilPolyScopeInitialized() {
		Waiting.until(new Waiting.ItHappens() {
			public boolean itHappened() {
				return URGUI.isInitialized();
			}
		}, 2, TimeUnit.MINUTES);
	}

}
