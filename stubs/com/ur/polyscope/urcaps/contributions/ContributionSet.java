// Stand-in for the host program: the parts URCaps contribute. A provider is asked until it has some (URCaps start
// after the providers are added); from then on its URCaps are kept, so that their data and views stay with them.
package com.ur.polyscope.urcaps.contributions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class ContributionSet {

    private final List<URCapProvider> providers = new CopyOnWriteArrayList<URCapProvider>();
    private final Map<URCapProvider, Collection<URCap>> kept = new ConcurrentHashMap<URCapProvider, Collection<URCap>>();

    public void addProvider(URCapProvider provider) {
        providers.add(provider);
    }

    public Collection<URCap> getContributions() {
        List<URCap> contributions = new ArrayList<URCap>();
        for (URCapProvider each : providers) {
            Collection<URCap> urCaps = kept.get(each);
            if (urCaps == null) {
                urCaps = each.getURCaps();
                if (!urCaps.isEmpty()) {
                    kept.put(each, urCaps);
                }
            }
            contributions.addAll(urCaps);
        }
        return contributions;
    }
}
