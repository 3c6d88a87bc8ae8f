/*
 * Gives a newly added waypoint node a unique name when its current name is one of three default
 * names: the plain waypoint default, or the localized via-point or end-point name. Those defaults
 * are used as the base for the naming service's unique name. Any other name is kept, but it is
 * still registered with the naming service. Afterwards the node's pose in feature coordinates is
 * computed if it is absent.
 */
package com.ur.urcap.domain.program.visitors;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.ProgramNodeVisitor;
import com.ur.polyscope.program.nodes.waypoint.WaypointNode;
import com.ur.polyscope.viewfacade.naming.NamingService;

import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 *
 * This visitor class executes when a WaypointNode is added to the program.
 *
 */
@Singleton
public class ProgramNodeAddedVisitor extends ProgramNodeVisitor {

    /**
     * Read once when the class loads, so the via and end names compared against are the ones from
     * the language pack loaded at that time.
     */
    private static final CommandNamesResource commandResource = LanguagePack.getCommandNamesResource();

    private static final String VIA_POINT_NAME = commandResource.viaPointVariableName();
    private static final String END_POINT_NAME = commandResource.endPointVariableName();

    private NamingService namingService;

    @Inject
    public ProgramNodeAddedVisitor(final NamingService namingService) {
        this.namingService = namingService;
    }

    @Override
    public void visit(final WaypointNode node) {
        // The cast assumes every visited waypoint is the gui implementation; any other
        // implementation fails here with a ClassCastException.
        gui.program.position.WaypointNode waypointNode = (gui.program.position.WaypointNode)node;
        String oldName = waypointNode.getName();
        // Starts as the current name so that a non-default name passes through unchanged to
        // setNameOfEntity below.
        String newName = waypointNode.getName();

        // For example, a node named exactly DEFAULT_NAME gets a name from makeUniqueName built on
        // that same base, so copies of default-named waypoints do not collide.
        if (isDefaultWaypointName(oldName)) {
            newName = namingService.makeUniqueName(gui.program.position.WaypointNode.class, gui.program.position.WaypointNode.DEFAULT_NAME);
        } else if (isDefaultCircularViaName(oldName)) {
            newName = namingService.makeUniqueName(gui.program.position.WaypointNode.class, VIA_POINT_NAME);
        } else if (isDefaultCircularEndName(oldName)) {
            newName = namingService.makeUniqueName(gui.program.position.WaypointNode.class, END_POINT_NAME);
        }

        // Runs for every node, including ones whose name was not changed.
        namingService.setNameOfEntity(waypointNode, newName);

        //Ensure pose in feature coordinates is available
        if (waypointNode.getWaypointPoseInFeatureCoordinates() == null) {
            // Skipped when a feature-space pose already exists, so an existing pose is not
            // recomputed.
            waypointNode.recalculatePoseInFeatureSpace();
        }
    }

    private boolean isDefaultWaypointName(String waypointNodeName) {
        return gui.program.position.WaypointNode.DEFAULT_NAME.equals(waypointNodeName);
    }

    private boolean isDefaultCircularViaName(String waypointNodeName) {
        return VIA_POINT_NAME.equals(waypointNodeName);
    }

    private boolean isDefaultCircularEndName(String waypointNodeName) {
        return END_POINT_NAME.equals(waypointNodeName);
    }
}
