// Stand-in for the host program: a script function that a URCap added.
package com.ur.view.polyscope.urcap;

import com.ur.polyscope.urcaps.contributions.URCapInformation;

import java.util.List;

public interface URCapFunction {
    String getName();

    List<String> getArguments();

    URCapInformation getURCapInformation();
}
