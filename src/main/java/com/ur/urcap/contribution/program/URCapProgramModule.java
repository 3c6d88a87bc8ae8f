package com.ur.urcap.contribution.program;

import com.ur.urcap.contribution.URCapSortable;
import com.ur.urcap.contribution.installation.URCapInstallationNodeDataComparator;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The program node types of the installed URCaps as the host's program tab sees them, and the nodes
 * of saved program entries, made by their type or, when no installed URCap offers it, a node
 * keeping the saved data.
 */
public class URCapProgramModule implements ProgramModule {
    private URCapProgramProvider provider;

    @Inject
    public void setURCapProgramProvider(URCapProgramProvider provider) {
        this.provider = provider;
    }

    /**
     * Only types with an id, ordered by display order id, then by URCap name, vendor, title and id.
     */
    @Override
    public Map<String, ContributableProgramNodeFactory> getContributions() {
        List<SortableFactory> sortable = new ArrayList<SortableFactory>();
        for (ContributableProgramNodeFactory each : provider.getContributableProgramNodeFactories()) {
            ProgramNodeFactory factory = (ProgramNodeFactory) each;
            if (factory.isValidContribution()) {
                sortable.add(new SortableFactory(factory));
            }
        }
        Collections.sort(sortable, new URCapInstallationNodeDataComparator());
        Map<String, ContributableProgramNodeFactory> result = new LinkedHashMap<String, ContributableProgramNodeFactory>();
        for (SortableFactory each : sortable) {
            result.put(each.getURCapId(), each.factory);
        }
        return result;
    }

    @Override
    public ContributableProgramNode createNode(String id, TypedProgramNodeModel model) {
        ContributableProgramNodeFactory factory = provider.getContributableProgramNodeFactory(id);
        return factory != null ? factory.createNode(model) : provider.createMissingProgramContribution(model, id);
    }

    private static final class SortableFactory implements URCapSortable {
        private final ProgramNodeFactory factory;

        SortableFactory(ProgramNodeFactory factory) {
            this.factory = factory;
        }

        @Override
        public String getURCapName() {
            return factory.getURCapName();
        }

        @Override
        public String getURCapVendor() {
            return factory.getVendor();
        }

        @Override
        public String getURCapId() {
            return factory.getId();
        }

        @Override
        public double getSortingId() {
            return factory.getSortingId();
        }

        @Override
        public String getContributionTitle() {
            return factory.getTitle();
        }
    }
}
