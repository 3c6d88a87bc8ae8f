// Stand-in for the host program: the script functions URCaps added, kept in memory by name.
package com.ur.view.polyscope.urcap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class URCapFunctionService {

    private final Map<String, URCapFunction> functions = new LinkedHashMap<String, URCapFunction>();

    public URCapFunction getFunctionByName(String name) {
        return functions.get(name);
    }

    public void registerFunction(URCapFunction function) {
        functions.put(function.getName(), function);
    }

    public boolean removeFunctionByName(String name) {
        return functions.remove(name) != null;
    }

    public Collection<URCapFunction> getFunctions() {
        return new ArrayList<URCapFunction>(functions.values());
    }
}
