/*
 * Accumulates an HTML fragment in a StringBuilder through chained calls. Content passed to text()
 * is escaped, and content passed to appendHtml is appended as is.
 */
package com.ur.urcap.contribution.internal;

import org.apache.commons.lang.StringEscapeUtils;

public class HTMLBuilder {

	private final StringBuilder sb = new StringBuilder();

	/**
	 * The tag is written verbatim, so it can carry attributes: start("font size=\"3\"") gives
	 * <font size="3">.
	 */
	public HTMLBuilder start(String tag) {
		sb.append("<").append(tag).append(">");
		return this;
	}

	public HTMLBuilder end(String tag) {
		sb.append("</").append(tag).append(">");
		return this;
	}

	public HTMLBuilder br() {
		sb.append("<br/>");
		return this;
	}

	public HTMLBuilder b(String text) {
		start("b");
		text(text);
		end("b");
		return this;
	}

	public HTMLBuilder text(String text) {
		sb.append(StringEscapeUtils.escapeHtml(text));
		return this;
	}

	public HTMLBuilder appendHtml(String html) {
		sb.append(html);
		return this;
	}

	public HTMLBuilder nbsp() {
		sb.append("&nbsp;");
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
