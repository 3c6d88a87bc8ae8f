/*
 * Becomes the JVM default uncaught-exception handler once PolyScope initialization finishes. It
 * sends exceptions from URCap code to a dialog and passes all others to the handler that was the
 * default before. The source is found either from classes registered beforehand for that exact
 * throwable or by matching stack-frame class names against entries of the listed URCap bundles.
 * All state is static, and the registration is read and written under a lock on the class object.
 */
package com.ur.urcap.contribution.internal;

import com.ur.exception.CustomUncaughtExceptionHandler;
import com.ur.polyscope.platform.api.PolyScopeInitializationObserverService;
import com.ur.urcap.contribution.ExceptionHandling;
import com.ur.urcap.exception.FrameworkAdapter;

import java.net.URL;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.osgi.framework.Bundle;

@Singleton
public class UncaughtURCapExceptionHandler implements Thread.UncaughtExceptionHandler, PolyScopeInitializationObserverService, CustomUncaughtExceptionHandler {

	private static Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler;
	private static ExceptionHandling handler;
	private static ArrayList<Bundle> urCapBundles;
	private static Class[] stackTraceClasses = null;
	private static Throwable throwable;
	private static FrameworkAdapter frameworkAdapter;

	@Inject
	public static void setExceptionHandler(ExceptionHandling exceptionHandling) {
		handler = exceptionHandling;
	}

	@Inject
	public static void setFrameworkAdapter(FrameworkAdapter framework) {
		frameworkAdapter = framework;
	}

	/**
	 * This must run before the handler is installed, so the previous default is captured instead
	 * of this instance; without an adapter, no bundle counts as a URCap.
	 */
	private static void initFinished() {
		defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

		if (frameworkAdapter != null) {
			urCapBundles = frameworkAdapter.listURCapBundles();
		} else {
			urCapBundles = new ArrayList<Bundle>();
		}
	}

	@Override
	public void onInitBegin() {
	}

	@Override
	public void onInitFinished() {
		initFinished();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		synchronized (UncaughtURCapExceptionHandler.class) {
			try {
				// The registered classes apply only to the throwable they were registered with,
				// compared by equals; any other exception falls back to stack-trace matching.
				if (stackTraceClasses != null && stackTraceClasses.length > 0 && throwable != null && throwable.equals(e)) {
					checkBundleAndShowDialog(t, e);
				} else {
					checkClassAndShowDialog(t, e);
				}
			} finally {
				// The registration is cleared once its throwable is handled, so it applies at most
				// once; another thread's exception leaves it in place.
				if (e.equals(throwable)) {
					stackTraceClasses = null;
					throwable = null;
				}
			}
		}
	}

	private void checkBundleAndShowDialog(Thread t, Throwable e) {
		// Classes are tried in array order, and the first one found in a URCap bundle is reported.
		for (Class stackTraceClass : stackTraceClasses) {
			Bundle bundle = frameworkAdapter.getBundle(stackTraceClass);
			if (urCapBundles.contains(bundle)) {
				// The exit point is the last frame of the trace.
				handler.showURCapExceptionDialogWithoutFlightReport(e, e.getStackTrace()[e.getStackTrace().length - 1], stackTraceClass);
				return;
			}
		}
		// No listed class lies in a URCap bundle: the previous default handler gets it.
		defaultUncaughtExceptionHandler.uncaughtException(t, e);
	}

	private void checkClassAndShowDialog(Thread t, Throwable e) {
		ArrayList<Class> classes = findClassInURCapBundlesBasedOnStackTraceElementStrings(e);
		// Exactly one match is required. A frame whose class exists in two URCap bundles gives two
		// matches and goes to the previous handler, as does a trace with no match.
		if (classes.size() == 1) {
			handler.showURCapExceptionDialogWithoutFlightReport(e, e.getStackTrace()[e.getStackTrace().length - 1], classes.get(0));
		} else {
			defaultUncaughtExceptionHandler.uncaughtException(t, e);
		}
	}

	private ArrayList<Class> findClassInURCapBundlesBasedOnStackTraceElementStrings(Throwable e) {
		ArrayList<Class> matchingClasses = new ArrayList<Class>();
		// Frames are scanned from the top of the trace, and the scan stops at the first frame with
		// any match.
		for (StackTraceElement element : e.getStackTrace()) {
			for (Bundle urcap : urCapBundles) {
				addEntry(urcap, element, matchingClasses);
			}
			if (matchingClasses.size() > 0) {
				return matchingClasses;
			}
		}
		return matchingClasses;
	}

	private void addEntry(Bundle urcap, StackTraceElement element, ArrayList<Class> matchingClasses) {
		// A class name such as com.example.Foo is looked up as the entry com/example/Foo.class, so
		// only classes packaged inside the bundle match.
		URL resource = urcap.getEntry(element.getClassName().replace(".", "/") + ".class");
		if (resource != null) {
			try {
				matchingClasses.add(urcap.loadClass(element.getClassName()));
			} catch (ClassNotFoundException e) {
				// not loadable from this bundle; skip it
			}
		}
	}

	@Override
	public void onInitCrashed(Exception e) {
	}

	@Override
	public void setStackTraceClassesForThrowable(Class[] classes, Throwable throwable) {
		synchronized (UncaughtURCapExceptionHandler.class) {
			stackTraceClasses = classes;
			UncaughtURCapExceptionHandler.throwable = throwable;
		}
	}
}
