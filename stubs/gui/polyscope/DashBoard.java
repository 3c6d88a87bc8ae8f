// Stand-in for the host program: the program that is open.
package gui.polyscope;

import gui.program.ProgramRootNode;

public final class DashBoard {

    private static ProgramRootNode program;

    private DashBoard() {
    }

    public static ProgramRootNode getProgram() {
        return program;
    }

    public static void setProgram(ProgramRootNode openProgram) {
        program = openProgram;
    }
}
