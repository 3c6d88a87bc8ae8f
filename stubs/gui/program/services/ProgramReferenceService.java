// Stand-in for the host program: the references of program nodes to named entities.
package gui.program.services;

import com.ur.polyscope.viewfacade.naming.NamedEntity;
import com.ur.reference.ReferenceOwner;
import com.ur.view.domain.program.expression.ExpressionNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ProgramReferenceService {

    private final Map<ReferenceOwner, Collection<Object>> ownedReferences = new HashMap<ReferenceOwner, Collection<Object>>();

    /** The entities the owner refers to from now on (none when empty). */
    public void setOwnedReferences(ReferenceOwner owner, Collection<?> references) {
        if (references.isEmpty()) {
            ownedReferences.remove(owner);
        } else {
            ownedReferences.put(owner, new ArrayList<Object>(references));
        }
    }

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
