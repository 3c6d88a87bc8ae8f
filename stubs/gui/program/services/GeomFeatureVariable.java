// Stand-in for the host program: the variable of a feature marked as variable; it has the feature's name.
package gui.program.services;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.view.variables.core.Variable;

public class GeomFeatureVariable extends Variable {

    private final GeomFeature feature;

    public GeomFeatureVariable(GeomFeature feature) {
        super(feature.getName());
        this.feature = feature;
    }

    public GeomFeature getFeature() {
        return feature;
    }
}
