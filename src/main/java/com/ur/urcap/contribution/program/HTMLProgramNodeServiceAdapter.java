/*
 * Adapts an HTML program node service to the framework: the title comes straight from the service,
 * and each node is created with the URCap API and a creation context built from the loading flag.
 */
package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

/**
 * A program node service whose view is an HTML page.
 */
public class HTMLProgramNodeServiceAdapter extends ProgramNodeServiceAdapter {
    private final ProgramNodeService service;

    HTMLProgramNodeServiceAdapter(ProgramNodeService service, HTMLProgramNodeContributionConfigurationImpl configuration) {
        super(service, configuration);
        this.service = service;
    }

    @Override
    public String getTitle() {
        return service.getTitle();
    }

    @Override
    public ProgramNodeContribution createNode(URCapAPI api, DataModel model, boolean isCloningOrLoading) {
        // A loading or cloning call gives the context type LOAD and any other call NEW, so the
        // service can tell a restored model from a fresh one.
        return service.createNode(api, model, createCreationContext(isCloningOrLoading));
    }
}
