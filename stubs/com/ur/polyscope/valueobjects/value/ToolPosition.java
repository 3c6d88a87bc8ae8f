// Stand-in for the host program: a pose of the tool.
package com.ur.polyscope.valueobjects.value;

public interface ToolPosition {
}
