// Stand-in for the host program: a program node contribution that offers the host more than the URCap API asks.
package com.ur.polyscope.urcaps.extensions.programnodecontribution;

public interface ExtendedContribution {
}
