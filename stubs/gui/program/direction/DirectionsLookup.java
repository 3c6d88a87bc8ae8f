// Stand-in for the host program: the axis directions a direction node may move along.
package gui.program.direction;

public class DirectionsLookup {

    public enum Direction { XPlus, XMinus, YPlus, YMinus, ZPlus, ZMinus }
}
