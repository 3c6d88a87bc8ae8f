// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

import java.io.InputStream;

public interface ProgramNodeService extends URCapProgramNodeService {
    String getTitle();

    InputStream getHTML();

    ProgramNodeContribution createNode(URCapAPI api, DataModel model, CreationContext context);
}
