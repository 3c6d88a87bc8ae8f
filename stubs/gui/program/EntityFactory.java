// Stand-in for the host program: creates the entities of a program.
package gui.program;

import com.ur.view.variables.core.Variable;

public class EntityFactory {

    public Variable createVariable(String name) {
        return new Variable(name);
    }
}
