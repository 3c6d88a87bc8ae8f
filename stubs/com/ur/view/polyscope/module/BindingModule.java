// Stand-in for the host program: a bundle's injector of its own, made as a child of the host's injector.
package com.ur.view.polyscope.module;

import com.ur.injection.Builder;

public interface BindingModule {

    Builder bindService(Builder parentBuilder);
}
