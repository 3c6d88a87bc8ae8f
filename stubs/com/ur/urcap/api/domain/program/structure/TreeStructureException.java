// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain.program.structure;

public class TreeStructureException extends Exception {
    public TreeStructureException(String message) {
        super(message);
    }
}
