// Stand-in for the host program: the tool-contact condition of an until node.
package gui.program.until.types;

public interface UntilContactDetection {

    interface RetractOnContact {
    }
}
