// Stand-in for Google Analytics: keeps hits in memory, sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Describes an exception in one line for an exception hit: its class and message, the place in
 * the app's code where it happened, and the thread.
 */
public class StandardExceptionParser {

	private final List<String> packages = new ArrayList<String>();

	/**
	 * @param additionalPackages packages besides the app's own whose code counts as the place of
	 *            the exception; may be null
	 */
	public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
		if (context != null) {
			packages.add(context.getPackageName());
		}
		if (additionalPackages != null) {
			packages.addAll(additionalPackages);
		}
	}

	public String getDescription(String threadName, Throwable t) {
		while (t.getCause() != null && t.getCause() != t) {
			t = t.getCause();
		}
		StackTraceElement[] trace = t.getStackTrace();
		StackTraceElement place = trace.length > 0 ? trace[0] : null;
		for (StackTraceElement element : trace) {
			if (isOwn(element.getClassName())) {
				place = element;
				break;
			}
		}
		String description = t.getClass().getSimpleName();
		if (t.getMessage() != null) {
			description += ": " + t.getMessage();
		}
		if (place != null) {
			String className = place.getClassName();
			description += " (@" + className.substring(className.lastIndexOf('.') + 1) + ":"
					+ place.getMethodName() + ":" + place.getLineNumber() + ")";
		}
		return description + " {" + threadName + "}";
	}

	private boolean isOwn(String className) {
		for (String name : packages) {
			if (className.startsWith(name + ".")) {
				return true;
			}
		}
		return false;
	}
}
