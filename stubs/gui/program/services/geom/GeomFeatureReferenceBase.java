// Stand-in for the host program: a reference to a feature of the installation.
package gui.program.services.geom;

import com.ur.polyscope.geomfeature.SpatialFeatureReference;
import com.ur.polyscope.visualizer.geom.GeomFeature;

public class GeomFeatureReferenceBase implements SpatialFeatureReference {

    private final GeomFeature feature;

    public GeomFeatureReferenceBase(GeomFeature feature) {
        this.feature = feature;
    }

    public GeomFeature getFeature() {
        return feature;
    }
}
