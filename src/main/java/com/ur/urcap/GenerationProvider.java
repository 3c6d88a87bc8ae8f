/*
 * Holds one GenerationService.Generation given at construction and returns that same reference
 * from get().
 */
package com.ur.urcap;

import com.ur.polyscope.platform.api.GenerationService;

public class GenerationProvider {
    private GenerationService.Generation generation;

    public GenerationProvider(GenerationService.Generation generation) {
        this.generation = generation;
    }
    public GenerationService.Generation get() {
        return generation;
    }
}
