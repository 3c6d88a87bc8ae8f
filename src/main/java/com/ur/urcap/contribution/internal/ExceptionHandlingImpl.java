/*
 * Reports exceptions raised by URCap code. Each show and record call starts its own thread, which
 * waits for PolyScope to finish initializing and for any installation load to end, then moves to
 * the UI thread. There a fresh ExceptionRobotMessageBuilder turns the exception, exit point and
 * bundle class into a flight-report message. The dialog paths also build a warning dialog showing
 * the URCap details and the stack trace. The flight report can be left out per call. Stack-trace
 * extraction and the error handler are delegated to injected collaborators.
 */
package com.ur.urcap.contribution.internal;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.polyscope.urcaps.URCapErrorHandler;
import com.ur.swing.SwingUtil;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.util.Waiting;

import gui.main.URGUI;
import gui.polyscope.InstallationTreeSelector;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.dialogs.MessageDialogPanel;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The service binder maps both ExceptionHandling and ExceptionHandler to this class.
 */
public class ExceptionHandlingImpl implements ExceptionHandling, ExceptionHandler {

	private final DialogCreator dialogCreator;
	private Provider<InstallationTreeSelector> installationTreeSelectorProvider;
	private final com.ur.polyscope.urcaps.ExceptionHandling extractedExceptionHandling;
	private final URCapErrorHandler urCapErrorHandler;
	private final Provider<ExceptionRobotMessageBuilder> robotMessageBuilderProvider;
	private InstallationLoadingContext installationLoadingContext;

	@Inject
	public ExceptionHandlingImpl(DialogCreator dialogCreator,
			Provider<InstallationTreeSelector> installationTreeSelectorProvider,
			com.ur.polyscope.urcaps.ExceptionHandling extractedExceptionHandling, URCapErrorHandler urCapErrorHandler,
			Provider<ExceptionRobotMessageBuilder> robotMessageBuilderProvider, InstallationLoadingContext installationLoadingContext) {
		this.dialogCreator = dialogCreator;
		this.installationTreeSelectorProvider = installationTreeSelectorProvider;
		this.extractedExceptionHandling = extractedExceptionHandling;
		this.urCapErrorHandler = urCapErrorHandler;
		this.robotMessageBuilderProvider = robotMessageBuilderProvider;
		this.installationLoadingContext = installationLoadingContext;
	}

	/**
	 * This is the ExceptionHandler entry point, and it always takes the dialog path with a flight
	 * report.
	 */
	@Override
	public void handleException(Throwable th, StackTraceElement urCapsCodeEntryPoint, Class classInBundle) {
		showURCapExceptionDialog(th, urCapsCodeEntryPoint, classInBundle);
	}

	/**
	 * The waits run on a new thread so the caller returns at once instead of sitting through the
	 * two-minute initialization wait and the 30-second installation wait.
	 */
	@Override
	public void showURCapExceptionDialog(final Throwable e, final StackTraceElement exitPoint, final Class classInBundle) {
		new Thread(new Runnable() {
			public void run() {
				waitUntilPolyScopeInitialized();
				waitUntilPolyScopeInstallationDone();
				showDialogInUIThread(e, exitPoint, classInBundle, true);
			}

		}).start();
	}

	/**
	 * Follows the same sequence as showURCapExceptionDialog, but subscribers are notified without
	 * enriching the flight report.
	 */
	@Override
	public void showURCapExceptionDialogWithoutFlightReport(final Throwable e, final StackTraceElement exitPoint, final Class classInBundle) {
		new Thread(new Runnable() {
			public void run() {
				waitUntilPolyScopeInitialized();
				waitUntilPolyScopeInstallationDone();
				showDialogInUIThread(e, exitPoint, classInBundle, false);
			}

		}).start();
	}

	/**
	 * Records the exception only: subscribers are notified with flight-report enrichment, and no
	 * dialog is shown.
	 */
	@Override
	public void recordURCapExceptionInFlightReport(final Throwable exception, final StackTraceElement exitPoint, final Class<?> classInBundle) {
		new Thread(new Runnable() {
			public void run() {
				waitUntilPolyScopeInitialized();
				waitUntilPolyScopeInstallationDone();
				SwingUtil.invokeLater(new Runnable() {
					public void run() {
						ExceptionRobotMessageBuilder messageBuilder = robotMessageBuilderProvider.get();
						messageBuilder.with(exception, exitPoint, classInBundle);
						ExceptionRobotMessageBuilder.ExceptionReportRobotMessage detailedMessage = messageBuilder.buildFlightReportRobotMessage();
						detailedMessage.notifyAllSubscribers(true);
					}
				});
			}

		}).start();
	}

	/**
	 * Polls URGUI.isInitialized with a two-minute limit, so no report is built before the main GUI
	 * exists.
	 */
	private void waitUntilPolyScopeInitialized() {
		Waiting.until(new Waiting.ItHappens() {
			@Override
			public boolean itHappened() {
				return URGUI.isInitialized();
			}
		}, 2, TimeUnit.MINUTES);
	}

	/**
	 * Waits, with a 30-second limit, until the installation loading context reports no load in
	 * progress; every reporting path calls this after the initialization wait.
	 */
	private void waitUntilPolyScopeInstallationDone() {
		Waiting.until(new Waiting.ItHappens() {

			@Override
			public boolean itHappened() {
				return !installationLoadingContext.isLoading();
			}

		}, 30, TimeUnit.SECONDS);
	}

	private void showDialogInUIThread(final Throwable e, final StackTraceElement exitPoint, final Class classInBundle, final boolean showFlightReport) {
		SwingUtil.invokeLater(new Runnable() {
			@Override
			public void run() {
				showDialogAndNotify(e, exitPoint, classInBundle, showFlightReport);
			}
		});
	}

	/**
	 * A new builder is taken from the provider for each report, because the builder keeps the
	 * exception, stack trace and URCap info as state between with() and the build calls.
	 * Subscribers are notified before the dialog opens, and the installation tree is revalidated
	 * afterwards.
	 */
	private void showDialogAndNotify(Throwable exception, StackTraceElement exitPoint, Class<?> classInBundle, boolean showFlightReport) {
		ExceptionRobotMessageBuilder messageBuilder = robotMessageBuilderProvider.get();
		messageBuilder.with(exception, exitPoint, classInBundle);
		ExceptionRobotMessageBuilder.ExceptionReportRobotMessage detailedMessage = messageBuilder.buildFlightReportRobotMessage();
		detailedMessage.notifyAllSubscribers(showFlightReport);
		showDialog(messageBuilder);
		installationTreeSelectorProvider.get().revalidateTree();
	}

	/**
	 * build() supplies the dialog body, and the builder's stack trace and URCap info map supply
	 * the details. The message id is the stack trace's hash code, so identical traces get
	 * identical ids.
	 */
	void showDialog(ExceptionRobotMessageBuilder messageBuilder) {
		RobotMessage dialogMessage = messageBuilder.build();
		String stackTrace = messageBuilder.getStackTrace();
		Map<String, String> urCapInfoMap = messageBuilder.getUrCapInfoMap();
		MessageDialogPanel panel = MessageDialogPanel.createWarningDialog(createDialogTitle(messageBuilder.getException()), urCapInfoMap, stackTrace, "", null,
				LanguagePack.getTextResource().AdvancedViewStackTrace(), dialogMessage);
		ErrorMessage errorMessage = new ErrorMessage(LanguagePack.getTextResource().urcapUnhandledexception(), "");
		errorMessage.setId(stackTrace.hashCode());
		dialogCreator.showErrorMessageWithCustomPanel(errorMessage, panel, null);
	}

	private String createDialogTitle(Throwable exception) {
		return replaceFullClassNameWithSimpleName(exception);
	}

	/**
	 * For example, "java.lang.IllegalStateException: bad state" becomes "IllegalStateException:
	 * bad state"; replaceFirst changes only the first occurrence.
	 */
	private String replaceFullClassNameWithSimpleName(Throwable exception) {
		String canonicalName = exception.getClass().getCanonicalName();
		String simpleName = exception.getClass().getSimpleName();
		// An anonymous or local exception class has no canonical name; its title stays unchanged.
		return canonicalName == null ? exception.toString() : exception.toString().replaceFirst(canonicalName, simpleName);
	}

	@Override
	public String getStackTraceOutsidePolyScope(Throwable th, StackTraceElement urCapsCodeEntryPoint) {
		return extractedExceptionHandling.getStackTraceOutsidePolyScope(th, urCapsCodeEntryPoint);
	}

	@Override
	public URCapErrorHandler getUrCapErrorHandler() {
		return urCapErrorHandler;
	}

}
