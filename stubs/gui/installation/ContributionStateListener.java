// Stand-in for the host program: told before, when and after the URCap contributions of the installation change.
package gui.installation;

public interface ContributionStateListener {

    void preContributionModified();

    void contributionModified();

    void postContributionModified();
}
