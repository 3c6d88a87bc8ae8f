// Stand-in for the host program: a digital pin an until condition waits on.
package gui.program.until.types;

public class DigitalPinReference {
}
