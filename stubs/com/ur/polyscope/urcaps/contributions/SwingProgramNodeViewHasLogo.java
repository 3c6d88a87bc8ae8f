// Stand-in for the host program: a Swing program node view that shows a logo in its title.
package com.ur.polyscope.urcaps.contributions;

import javax.swing.Icon;

public interface SwingProgramNodeViewHasLogo {

    Icon getLogo();
}
