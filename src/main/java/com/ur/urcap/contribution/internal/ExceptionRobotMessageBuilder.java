/*
 * Turns one exception into robot messages. with() captures the exception, the stack trace from
 * getStackTraceOutsidePolyScope, and the name, version, developer and contact info of the bundle
 * that owns a given class. build() yields a plain warning text message.
 * buildFlightReportRobotMessage yields a message whose HTML body lists that info and the stack
 * trace, and that message can enrich a flight report before notifying subscribers. with() must run
 * first, because both build methods read the fields it sets.
 */
package com.ur.urcap.contribution.internal;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.flightrecorder.FlightRecorderTriggerType;
import com.ur.polyscope.urcaps.BundleUtils;
import com.ur.polyscope.urcaps.ExceptionHandling;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;

import gui.debug.FlightReportAttachmentService;

import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class ExceptionRobotMessageBuilder {
	private final ExceptionHandling extractedExceptionHandling;
	private final BundleUtils bundleUtils;
	private final Provider<HTMLBuilder> htmlBuilderProvider;
	private final FlightReportAttachmentService flightReportAttachmentService;
	/**
	 * This state is mutable and per report, so one instance serves a single report; callers get a
	 * new instance from a provider.
	 */
	private Throwable exception;
	private Map<String, String> urCapInfoMap;
	private String stackTrace;

	@Inject
	public ExceptionRobotMessageBuilder(ExceptionHandling extractedExceptionHandling, BundleUtils bundleUtils, Provider<HTMLBuilder> htmlBuilderProvider,
			FlightReportAttachmentService flightReportAttachmentService) {
		this.extractedExceptionHandling = extractedExceptionHandling;
		this.bundleUtils = bundleUtils;
		this.htmlBuilderProvider = htmlBuilderProvider;
		this.flightReportAttachmentService = flightReportAttachmentService;
	}

	public ExceptionRobotMessageBuilder with(Throwable exception, StackTraceElement exitPoint, Class<?> classInBundle) {
		this.exception = exception;
		stackTrace = extractedExceptionHandling.getStackTraceOutsidePolyScope(exception, exitPoint);
		Bundle bundle = FrameworkUtil.getBundle(classInBundle);
		// A class loaded outside any OSGi bundle gives a null bundle; the empty map then yields an
		// empty info paragraph.
		if (bundle == null) {
			urCapInfoMap = new LinkedHashMap<>();
		} else {
			urCapInfoMap = bundleUtils.buildMetaInfoMap(bundle, EnumSet.of(
					BundleUtils.BundleMetaField.NAME, BundleUtils.BundleMetaField.VERSION,
					BundleUtils.BundleMetaField.DEVELOPER,
					BundleUtils.BundleMetaField.CONTACT_INFO));
		}
		return this;
	}

	public Map<String, String> getUrCapInfoMap() {
		return urCapInfoMap;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public RobotMessage build() {
		RobotMessage msg = new RobotMessage();
		msg.source = MessageSource.GUI;
		msg.type = RobotMessageType.TEXT;
		msg.warningLevel = ReportLevel.WARNING;

		// Falls back to toString when there is no message; for example, a bare
		// NullPointerException gives "java.lang.NullPointerException".
		if (exception.getMessage() != null) {
			msg.message = exception.getMessage();
		} else {
			msg.message = exception.toString();
		}

		return msg;

	}

	public ExceptionReportRobotMessage buildFlightReportRobotMessage() {
		ExceptionReportRobotMessage msg = new ExceptionReportRobotMessage();
		msg.source = MessageSource.GUI;
		msg.type = RobotMessageType.TEXT;
		msg.warningLevel = ReportLevel.WARNING;
		msg.flightReportAttachmentService = flightReportAttachmentService;
		msg.exception = exception;
		if (exception.getMessage() != null) {
			msg.messageTitle = exception.getMessage();
		} else {
			msg.messageTitle = exception.toString();
		}
		// An exception with an empty message, such as new RuntimeException(""), has a non-null
		// getMessage, so its title becomes the class name "java.lang.RuntimeException".
		if (msg.messageTitle.isEmpty()) {
			msg.messageTitle = exception.getClass().getName();
		}
		HTMLBuilder html = htmlBuilderProvider.get();
		html.start("p");
		// Each entry becomes a bold, escaped key, a non-breaking space and the escaped value,
		// followed by a line break.
		for (Map.Entry<String, String> entry : urCapInfoMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			html.b(key).nbsp().text(value).br();
		}
		html.end("p");
		html.br();
		// The stack trace is inserted verbatim through appendHtml.
		html.start("font size=\"3\"").appendHtml(stackTrace).end("font");
		msg.message = html.toString();
		return msg;
	}

	public Throwable getException() {
		return exception;
	}

	/**
	 * toString yields the short title rather than the HTML body held in message.
	 */
	public static class ExceptionReportRobotMessage extends RobotMessage {

		String messageTitle = "";
		Throwable exception;
		FlightReportAttachmentService flightReportAttachmentService;

		@Override
		public String toString() {
			return messageTitle;
		}

		/**
		 * Enrichment uses the SOFTWARE_FAILURE trigger and runs before subscribers are notified.
		 */
		public void notifyAllSubscribers(boolean showFlightReport) {
			if (showFlightReport) {
				flightReportAttachmentService.enrichReport(this, exception, FlightRecorderTriggerType.SOFTWARE_FAILURE);
			}
			super.notifyAllSubscribers();
		}

	}
}
