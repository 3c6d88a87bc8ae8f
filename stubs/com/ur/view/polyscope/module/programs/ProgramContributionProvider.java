// Stand-in for the host program: the program modules that contribute node types to the program tab.
package com.ur.view.polyscope.module.programs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ProgramContributionProvider {

    private final List<ProgramModule> modules = new CopyOnWriteArrayList<ProgramModule>();

    public void registerModule(ProgramModule module) {
        modules.add(module);
    }

    public List<ProgramModule> getModules() {
        return modules;
    }
}
