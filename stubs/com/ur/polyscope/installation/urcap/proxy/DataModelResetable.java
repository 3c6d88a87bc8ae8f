// Stand-in for the host program: a proxied service that must finish its work after its data model was reset.
package com.ur.polyscope.installation.urcap.proxy;

public interface DataModelResetable {

    boolean isFinalizeRequired();

    void finalizeDataModelReset();
}
