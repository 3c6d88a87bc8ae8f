// Stand-in for the host program: the view of the robot's base feature.
package gui.geom;

public final class BaseView {

    private BaseView() {
    }

    public static String getStandardName() {
        return "Base";
    }
}
