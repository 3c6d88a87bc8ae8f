// Stand-in for the host program: a Swing installation view that shows a logo in its title.
package com.ur.polyscope.urcaps.contributions;

import javax.swing.Icon;

public interface SwingInstallationNodeViewHasLogo {

    Icon getLogo();
}
