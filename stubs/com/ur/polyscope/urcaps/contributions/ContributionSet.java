// Stand-in for the host program: the parts URCaps contribute, asked from the providers on every call (URCaps start later).
package com.ur.polyscope.urcaps.contributions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ContributionSet {

    private final List<URCapProvider> providers = new CopyOnWriteArrayList<URCapProvider>();

    public void addProvider(URCapProvider provider) {
        providers.add(provider);
    }

    public Collection<URCap> getContributions() {
        List<URCap> contributions = new ArrayList<URCap>();
        for (URCapProvider each : providers) {
            contributions.addAll(each.getURCaps());
        }
        return contributions;
    }
}
