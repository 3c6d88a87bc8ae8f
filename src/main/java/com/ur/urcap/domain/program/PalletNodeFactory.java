package com.ur.urcap.domain.program;

import com.ur.urcap.api.domain.program.nodes.builtin.PalletNode;
import com.ur.urcap.api.domain.program.structure.ProgramNodeVisitor;

import gui.program.EntityFactory;

import javax.inject.Inject;

/**
 * Makes the pallet nodes of the API. The robot's generation decides which form is bound: G5 offers
 * pallet nodes to URCaps, other generations do not.
 */
public interface PalletNodeFactory {

    PalletNode createPalletNode();

    /**
     * G5: a pallet node over a new pallet node of the host.
     */
    class URCapPalletNodeFactory implements PalletNodeFactory {

        private final EntityFactory entityFactory;

        @Inject
        public URCapPalletNodeFactory(EntityFactory entityFactory) {
            this.entityFactory = entityFactory;
        }

        @Override
        public PalletNode createPalletNode() {
            return new PalletNodeImpl(entityFactory.createPalletNode());
        }

        static class PalletNodeImpl extends ProgramNodeImpl<gui.program.nodes.PalletNode> implements PalletNode {

            PalletNodeImpl(gui.program.nodes.PalletNode entity) {
                super(entity);
            }

            @Override
            public void doVisit(int index, int depth, ProgramNodeVisitor visitor) {
                visitor.visit(this, index, depth);
            }
        }
    }

    /**
     * Other generations: no pallet node for URCaps.
     */
    class DefaultPalletNodeFactory implements PalletNodeFactory {

        @Override
        public PalletNode createPalletNode() {
            throw new UnsupportedOperationException("Pallet nodes are not offered on this robot");
        }
    }
}
