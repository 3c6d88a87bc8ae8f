// Stand-in for the host program: the until-distance condition's default and its blend rule.
package gui.program.until.types;

import com.ur.polyscope.valueobjects.Length;

public class UntilDistanceNode {

    public static final Length DEFAULT_DISTANCE = Length.from(0.05, Length.Unit.M);

    /** A blend radius may take at most half of the path. */
    public static Length getValidBlendRadius(Length radius, Length pathLength) {
        double maximum = pathLength.getIn(Length.Unit.M) / 2;
        return radius.getIn(Length.Unit.M) <= maximum ? radius : Length.from(maximum, Length.Unit.M);
    }
}
