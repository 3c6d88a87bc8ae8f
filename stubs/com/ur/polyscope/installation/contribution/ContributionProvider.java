// Stand-in for the host program: gives the host the installation node contributions of URCaps of a given type.
package com.ur.polyscope.installation.contribution;

import java.util.List;

public interface ContributionProvider {

    <T> List<T> getContributions(Class<T> type);
}
