// Stand-in for the host program: the references of program nodes to named entities.
package gui.program.services;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.view.domain.program.expression.ExpressionNode;

public class ProgramReferenceService {

    /** An expression node that refers to the entity and shows its current name. */
    public ExpressionNode createReferenceNode(final NamedEntity entity) {
        return new ExpressionNode() {
            @Override
            public String toString() {
                return entity.getName();
            }
        };
    }
}
