// Stand-in for the URCap API: only the members this project calls, implements or overrides.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.program.ProgramModel;
import com.ur.urcap.api.domain.undoredo.UndoRedoManager;

public interface ProgramAPI extends ApplicationAPI {
    ProgramModel getProgramModel();

    UndoRedoManager getUndoRedoManager();
}
