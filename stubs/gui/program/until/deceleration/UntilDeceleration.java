// Stand-in for the host program: the deceleration of an until node.
package gui.program.until.deceleration;

public interface UntilDeceleration {
}
