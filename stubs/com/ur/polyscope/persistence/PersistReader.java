// Stand-in for the host program: reads one element of a saved XML document.
package com.ur.polyscope.persistence;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PersistReader {

    private final Element element;

    public PersistReader(Element element) {
        this.element = element;
    }

    public String getAttribute(String name) {
        return element.getAttribute(name);
    }

    public String getName() {
        return element.getTagName();
    }

    /** The child elements of the given name, or all of them for a null name, in document order. */
    public List<PersistReader> getChildren(String name) {
        List<PersistReader> children = new ArrayList<PersistReader>();
        for (Node each = element.getFirstChild(); each != null; each = each.getNextSibling()) {
            if (each instanceof Element && (name == null || name.equals(each.getNodeName()))) {
                children.add(new PersistReader((Element) each));
            }
        }
        return children;
    }
}
