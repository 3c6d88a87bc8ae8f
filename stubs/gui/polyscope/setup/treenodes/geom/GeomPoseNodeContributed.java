// Stand-in for the host program: a pose feature that a URCap contributed to the installation.
package gui.polyscope.setup.treenodes.geom;

import com.ur.polyscope.geomfeature.SpatialFeature;
import com.ur.polyscope.installation.urcap.contributor.ContributorInfo;

public class GeomPoseNodeContributed implements SpatialFeature {

    private final ContributorInfo contributorInfo;

    public GeomPoseNodeContributed(ContributorInfo contributorInfo) {
        this.contributorInfo = contributorInfo;
    }

    public ContributorInfo getContributorInfo() {
        return contributorInfo;
    }
}
