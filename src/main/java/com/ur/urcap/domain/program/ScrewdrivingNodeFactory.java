package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.ScrewdrivingNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import gui.program.EntityFactory;

import javax.inject.Inject;

/**
 * Makes the screwdriving nodes of the API. The robot's generation decides which form is bound: G5 offers
 * screwdriving nodes to URCaps, other generations do not.
 */
public interface ScrewdrivingNodeFactory {

    ScrewdrivingNode createScrewDrivingNode();

    /**
     * G5: a screwdriving node over a new screwdriving node of the host.
     */
    class URCapScrewdrivingNodeFactory implements ScrewdrivingNodeFactory {

        private final EntityFactory entityFactory;

        @Inject
        public URCapScrewdrivingNodeFactory(EntityFactory entityFactory) {
            this.entityFactory = entityFactory;
        }

        @Override
        public ScrewdrivingNode createScrewDrivingNode() {
            return new ScrewdrivingNodeImpl(entityFactory.createScrewdrivingNode());
        }

        static class ScrewdrivingNodeImpl extends ProgramNodeImpl<gui.program.nodes.ScrewdrivingNode> implements ScrewdrivingNode {

            ScrewdrivingNodeImpl(gui.program.nodes.ScrewdrivingNode entity) {
                super(entity);
            }

            @Override
            public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
                visitor.visit(this, index, depth);
            }
        }
    }

    /**
     * Other generations: no screwdriving node for URCaps.
     */
    class DefaultScrewdrivingNodeFactory implements ScrewdrivingNodeFactory {

        @Override
        public ScrewdrivingNode createScrewDrivingNode() {
            throw new UnsupportedOperationException("Screwdriving nodes are not offered on this robot");
        }
    }
}
