// Stand-in for the host program: a reference to a TCP of the installation.
package com.ur.polyscope.tcp;

public interface TCPRef<T> {

    T dereferenceInUnderwayInstallation();
}
