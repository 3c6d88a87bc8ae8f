// Stand-in for the host program: reads one element of a saved XML document.
package com.ur.polyscope.persistence;

import org.w3c.dom.Element;

public class PersistReader {

    private final Element element;

    public PersistReader(Element element) {
        this.element = element;
    }

    public String getAttribute(String name) {
        return element.getAttribute(name);
    }
}
