// Stand-in for the robot controller's URScript parser: the AST of an expression, read from its JSON (identifiers with their start and end positions).
package com.ur.polyscope.urscript;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class Urscript {

    @JsonProperty
    private List<Identifier> identifiers = new ArrayList<Identifier>();

    void addIdentifier(String name, int start, int end) {
        Identifier identifier = new Identifier();
        identifier.name = name;
        identifier.start = start;
        identifier.end = end;
        identifiers.add(identifier);
    }

    public void traverse(Visitor visitor) {
        for (Identifier identifier : identifiers) {
            visitor.visitIdentifier(identifier.name, identifier.start, identifier.end);
        }
    }

    static class Identifier {
        @JsonProperty
        private String name;
        @JsonProperty
        private int start;
        @JsonProperty
        private int end;
    }
}
