// Stand-in for the host program: writes one element of an XML document being saved.
package com.ur.polyscope.persistence;

import org.w3c.dom.Element;

public class PersistWriter {

    private final Element element;

    public PersistWriter(Element element) {
        this.element = element;
    }

    /** A null value writes no attribute; it reads back as "". */
    public void setAttribute(String name, String value) {
        if (value != null) {
            element.setAttribute(name, value);
        }
    }

    public PersistWriter addChild(String name) {
        Element child = element.getOwnerDocument().createElement(name);
        element.appendChild(child);
        return new PersistWriter(child);
    }
}
