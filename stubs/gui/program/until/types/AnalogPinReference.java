// Stand-in for the host program: an analog pin an until condition waits on.
package gui.program.until.types;

public class AnalogPinReference {
}
