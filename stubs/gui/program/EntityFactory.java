// Stand-in for the host program: creates the entities of a program.
package gui.program;

import com.ur.polyscope.viewfacade.naming.NamingService;
import com.ur.view.variables.core.Variable;

import gui.program.direction.MoveDirectionNode;
import gui.program.nodes.AssignmentNode;
import gui.program.nodes.CircleMoveNode;
import gui.program.nodes.ElseIfNode;
import gui.program.nodes.ElseNode;
import gui.program.nodes.ForceNode;
import gui.program.nodes.HaltNode;
import gui.program.nodes.IfNode;
import gui.program.nodes.LoopNode;
import gui.program.nodes.PalletNode;
import gui.program.nodes.PopupNode;
import gui.program.nodes.ScrewdrivingNode;
import gui.program.nodes.SeekNode;
import gui.program.nodes.SetNode;
import gui.program.nodes.WaitNode;
import gui.program.until.UntilNode;

import javax.inject.Inject;

public class EntityFactory {

    private final NamingService namingService;

    public EntityFactory() {
        this(new NamingService());
    }

    @Inject
    public EntityFactory(NamingService namingService) {
        this.namingService = namingService;
    }

    public NamingService getNamingService() {
        return namingService;
    }

    public Variable createVariable(String name) {
        return new Variable(name);
    }

    public UntilNode createUntilNode() {
        return new UntilNode();
    }

    public MoveDirectionNode createMoveDirectionNode() {
        return new MoveDirectionNode();
    }

    public WaitNode createWaitNode() {
        return new WaitNode();
    }

    public SetNode createSetNode() {
        return new SetNode();
    }

    public PopupNode createPopupNode() {
        return new PopupNode();
    }

    public HaltNode createHaltNode() {
        return new HaltNode();
    }

    public LoopNode createLoopNode() {
        return new LoopNode();
    }

    public AssignmentNode createAssignmentNode() {
        return new AssignmentNode();
    }

    public IfNode createIfNode() {
        return new IfNode();
    }

    public ElseIfNode createElseIfNode() {
        return new ElseIfNode();
    }

    public ElseNode createElseNode() {
        return new ElseNode();
    }

    public CircleMoveNode createCircleMoveNode() {
        return new CircleMoveNode();
    }

    public SeekNode createSeekNode() {
        return new SeekNode();
    }

    public ForceNode createForceNode() {
        return new ForceNode();
    }

    public PalletNode createPalletNode() {
        return new PalletNode();
    }

    public ScrewdrivingNode createScrewdrivingNode() {
        return new ScrewdrivingNode();
    }
}
