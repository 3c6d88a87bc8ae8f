package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

/**
 * A program node service with a Swing view. Its title is in the current language; its
 * contributions get the program API and the view, which is built before the first of them, and may
 * not reach their contribution through the view while they are constructed.
 */
public class SwingProgramNodeServiceAdapter extends ProgramNodeServiceAdapter {
    private final SwingProgramNodeService service;
    private final SwingProgramNodeViewProvider viewProvider;
    private final ProgramAPIProvider apiProvider;

    SwingProgramNodeServiceAdapter(SwingProgramNodeService service, HTMLProgramNodeContributionConfigurationImpl configuration,
                                   SwingProgramNodeViewProvider viewProvider, ProgramAPIProvider apiProvider) {
        super(service, configuration);
        this.service = service;
        this.viewProvider = viewProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public String getTitle() {
        return service.getTitle(apiProvider.getSystemAPI().getSystemSettings().getLocalization().getLocale());
    }

    /**
     * The URCap API argument is not used: a Swing contribution gets the program API.
     */
    @Override
    public ProgramNodeContribution createNode(URCapAPI api, DataModel model, boolean isCloningOrLoading) {
        SwingProgramNodeView view = viewProvider.getSwingProgramNodeView();
        viewProvider.setInContributionConstructor(true);
        try {
            return service.createNode(apiProvider, view, model, createCreationContext(isCloningOrLoading));
        } finally {
            viewProvider.setInContributionConstructor(false);
        }
    }
}
