// Stand-in for the host program: the generation of the user interface.
package com.ur.polyscope.platform.api;

public interface GenerationService {

    Generation getGeneration();

    enum Generation {
        G3, G5
    }
}
