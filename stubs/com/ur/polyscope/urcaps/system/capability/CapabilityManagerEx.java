// Stand-in for the host program: the program node capabilities this robot offers plug-ins.
package com.ur.polyscope.urcaps.system.capability;

import com.ur.urcap.api.domain.system.capability.CapabilityManager;
import com.ur.urcap.api.domain.system.capability.programnodefactory.ProgramNodeCapability;

import java.util.EnumSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class CapabilityManagerEx implements CapabilityManager {

    private final Set<ProgramNodeCapability> capabilities = EnumSet.noneOf(ProgramNodeCapability.class);

    public void addCapability(ProgramNodeCapability capability) {
        capabilities.add(capability);
    }

    public void assertCapability(ProgramNodeCapability capability) {
        if (!capabilities.contains(capability)) {
            throw new UnsupportedOperationException(capability + " is not supported on this robot");
        }
    }
}
