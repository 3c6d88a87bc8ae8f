// Stand-in for the host program: who controls the tool's IO; made at start, nothing of it is used here.
package com.ur.polyscope.io.tool.control;

import javax.inject.Singleton;

@Singleton
public class ToolIOControlService {
}
