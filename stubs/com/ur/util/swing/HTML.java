// Stand-in for the host program: builds the HTML text that Swing labels show.
package com.ur.util.swing;

import java.util.List;

public final class HTML {

    private HTML() {
    }

    public static String html(String content) {
        return "<html>" + content + "</html>";
    }

    public static String body(String content) {
        return "<body>" + content + "</body>";
    }

    public static String div(String content) {
        return "<div>" + content + "</div>";
    }

    public static String space() {
        return "&nbsp;";
    }

    public static String br() {
        return "<br>";
    }

    public static String fontBold(String text) {
        return "<b>" + text + "</b>";
    }

    public static String italic(String text) {
        return "<i>" + text + "</i>";
    }

    public static String indentRight(int pixels, String content) {
        return "<div style=\"margin-left: " + pixels + "px\">" + content + "</div>";
    }

    public static String unorderedList(List<String> items) {
        StringBuilder list = new StringBuilder("<ul>");
        for (String each : items) {
            list.append("<li>").append(each).append("</li>");
        }
        return list.append("</ul>").toString();
    }

    /** The text without its tags. */
    public static String unHtml(String text) {
        return text.replaceAll("<[^>]*>", "");
    }
}
