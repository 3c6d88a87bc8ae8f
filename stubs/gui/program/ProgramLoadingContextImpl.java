// Stand-in for the host program: tells whether the host is loading a program (the host sets it around a load).
package gui.program;

import com.ur.polyscope.program.ProgramLoadingContext;

public class ProgramLoadingContextImpl implements ProgramLoadingContext {

    private static boolean loading;

    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
