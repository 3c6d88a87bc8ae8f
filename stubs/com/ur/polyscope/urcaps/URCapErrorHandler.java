// Stand-in for the host program: the error state of one URCap contribution.
package com.ur.polyscope.urcaps;

public class URCapErrorHandler {
}
