// Stand-in for the host program: bindings that a bundle offers the URCap layer's injector, as an OSGi service.
package com.ur.polyscope.urcaps.contributions;

import com.ur.injection.Binder;
import com.ur.injection.Builder;

public interface URCapServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
