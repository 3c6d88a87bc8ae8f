// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution.program.swing;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.ViewAPIProvider;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Locale;

public interface SwingProgramNodeService extends URCapProgramNodeService {
    String getTitle(Locale locale);

    SwingProgramNodeView createView(ViewAPIProvider apiProvider);

    ProgramNodeContribution createNode(ProgramAPIProvider apiProvider, SwingProgramNodeView view, DataModel model,
            CreationContext context);
}
