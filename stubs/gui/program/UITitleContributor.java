// Stand-in for the host program: a node content that shows its own title in its view.
package gui.program;

public interface UITitleContributor {

    boolean isContributingTitleComponent();
}
