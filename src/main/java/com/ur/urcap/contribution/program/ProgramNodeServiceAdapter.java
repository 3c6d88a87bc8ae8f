package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

/**
 * One URCap program node service as the framework uses it, in HTML or Swing form: its node type
 * settings, the settings of its configuration, and the creation of its node contributions.
 */
public abstract class ProgramNodeServiceAdapter {
    private final URCapProgramNodeService service;
    private final HTMLProgramNodeContributionConfigurationImpl configuration;

    /**
     * The configuration is the one the service has already configured.
     */
    ProgramNodeServiceAdapter(URCapProgramNodeService service, HTMLProgramNodeContributionConfigurationImpl configuration) {
        this.service = service;
        this.configuration = configuration;
    }

    public abstract String getTitle();

    /**
     * The service's contribution of a node over the model; a node being re-created from a loaded or
     * copied model is told so by its creation context.
     */
    public abstract ProgramNodeContribution createNode(URCapAPI api, DataModel model, boolean isCloningOrLoading);

    public String getId() {
        return service.getId();
    }

    public boolean isDeprecated() {
        return service.isDeprecated();
    }

    public boolean isChildrenAllowed() {
        return service.isChildrenAllowed();
    }

    public boolean isUserInsertable() {
        return service.isUserInsertable();
    }

    public double getSortingId() {
        return configuration.getDisplayOrderId();
    }

    public Class getURCapClass() {
        return service.getClass();
    }

    public boolean canPauseOnNode() {
        return configuration.getProgramDebuggingSupportModel().canPauseOnNode();
    }

    public boolean canPauseOnChildNodes() {
        return configuration.getProgramDebuggingSupportModel().canPauseOnChildNodes();
    }

    public boolean canStartFromNode() {
        return configuration.getProgramDebuggingSupportModel().canStartFromNode();
    }

    public boolean canStartFromChildNode() {
        return configuration.getProgramDebuggingSupportModel().canStartFromChildNode();
    }

    static CreationContext createCreationContext(boolean isCloningOrLoading) {
        final CreationContext.NodeCreationType type = isCloningOrLoading ? CreationContext.NodeCreationType.LOAD
                : CreationContext.NodeCreationType.NEW;
        return new CreationContext() {
            @Override
            public NodeCreationType getNodeCreationType() {
                return type;
            }
        };
    }
}
