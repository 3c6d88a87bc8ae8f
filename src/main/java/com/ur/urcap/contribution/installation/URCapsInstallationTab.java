/*
 * Shows, in one card panel, the Swing view of whichever URCap installation contribution is
 * entered, and calls the contribution's enter and exit hooks as the tab opens and closes. enter
 * hands the data model to doEnter, which exits the previous contribution, stores the new one in
 * currentURCapInstallation and then shows its component, its error view or a blank placeholder
 * card. exit calls exitView on the stored contribution and clears it. vetoCloseOpenOnce makes only
 * the next enter and the next exit skip this work. When an installation finishes loading, the
 * registered listener clears the loading flag and re-enters the open contribution through
 * reselect.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.swing.CardPanel;
import com.ur.urcap.contribution.OpenCloseVeto;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class URCapsInstallationTab extends CardPanel implements OpenCloseVeto {
    /**
     * Card name of the blank placeholder panel, shown when no contribution view is displayed.
     */
    private static final String EMPTY_PANEL_NAME = "<EMPTY>";
    private final CardLayout cards;
    private final URCapInstallationModule urCapInstallationModule;
    private InstallationLoadingContext installationLoadingContext;
    /**
     * Contribution entered last, or null when none is open; set by doEnter and cleared by
     * exitCurrentURCapInstallation.
     */
    private URCapInstallation currentURCapInstallation;

    /**
     * One-shot flags set by vetoCloseOpenOnce; enter and exit each consume and reset their own
     * flag.
     */
    private boolean vetoOpen = false;
    private boolean vetoClose = false;

    @Inject
    public URCapsInstallationTab(URCapInstallationModule urCapInstallationModule,
            InstallationLoadingContext installationLoadingContext) {
        this.urCapInstallationModule = urCapInstallationModule;
        this.installationLoadingContext = installationLoadingContext;
        cards = new CardLayout();
        setLayout(cards);
        add(new JPanel(), EMPTY_PANEL_NAME);
        // Lets an installation load trigger LoadListener, which re-enters the open contribution.
        EventNotificationService.register(this, InstallationStateListener.class, new LoadListener());
    }

    @Override
    public void enter(Object dataModel) {
        // The superclass enter runs even when the open is vetoed; only the contribution handling
        // is skipped.
        super.enter(dataModel);
        try {
            if (!vetoOpen) {
                doEnter(dataModel);
            }
        } finally {
            // Resetting in finally keeps a veto to one call, even if doEnter throws.
            vetoOpen = false;
        }
    }

    private void doEnter(Object dataModel) {
        // Any other data model, including null, shows the blank card, and the open contribution is
        // not exited.
        if (dataModel instanceof URCapInstallation) {
            exitCurrentURCapInstallation();
            currentURCapInstallation = (URCapInstallation) dataModel;

            boolean success = false;

            InstallationContribution installationContribution = currentURCapInstallation.getInstallationContribution();
            try {
                // A contribution already in error skips enterView, so success stays false and its
                // error view is shown.
                if (!installationContribution.hasError()) {
                    // Short-circuit: showUIPanel runs only when enterView returns true; a false
                    // result leads to the error view.
                    success = installationContribution.enterView() && showUIPanel(installationContribution);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.error("Exception occurred opening URCap view", e);
                // showEmptyPanel returns true, so after an exception the blank card stays and the
                // error-view branch below is skipped.
                success = showEmptyPanel();
            }

            if (!success) {
                // Clearing first makes the error view the only child, so the card layout displays
                // it.
                removeAll();
                add(installationContribution.getErrorView());
                updateUI();
            }
        } else {
            showEmptyPanel();
        }
    }

    /**
     * Replaces all children with the contribution's component, filed under the contribution id and
     * selected. A null component gives the error view if the contribution reports an error, or the
     * blank card otherwise. Returns true whenever no exception escapes.
     */
    private boolean showUIPanel(InstallationContribution installationContribution) {
        try {
            removeAll();
            JComponent component = installationContribution.getComponent();
            if (component != null) {
                add(component, currentURCapInstallation.getId());
                cards.show(this, currentURCapInstallation.getId());
            } else if (installationContribution.hasError()) {
                add(installationContribution.getErrorView());
            } else {
                showEmptyPanel();
            }
        } finally {
            // In finally, so the layout is refreshed even when getComponent throws and the
            // exception reaches doEnter's catch.
            revalidate();
            repaint();
        }
        return true;
    }

    @Override
    public Object exit() {
        try {
            if (!vetoClose) {
                exitCurrentURCapInstallation();
            }
        } finally {
            vetoClose = false;
        }
        return super.exit();
    }

    /**
     * A failing exitView is only logged, and the field is cleared anyway, so the same contribution
     * is not exited a second time.
     */
    private void exitCurrentURCapInstallation() {
        if (currentURCapInstallation != null) {
            try {
                InstallationContribution installationContribution = currentURCapInstallation.getInstallationContribution();
                installationContribution.exitView();
            } catch (Throwable e) {
                Log.error("Error exiting URCap view", e);
            }
            currentURCapInstallation = null;
        }
    }

    /**
     * Logs one debug line per component, indented two spaces per nesting level, depth first.
     * Labels add name, text and font size. Panels add name and layout class. Returns the component
     * it was given.
     */
    public static Component dump(Component c, int level) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < level; i++) {
            sb.append("  ");
        }
        sb.append(c.getClass().getName());
        if (c instanceof JLabel) {
            JLabel jLabel = (JLabel) c;
            sb.append(": \" [").append(jLabel.getName()).append("] ").append(jLabel.getText()).append("\" (").append(jLabel.getFont().getSize()).append(")");
        }
        if (c instanceof JPanel) {
            JPanel jPanel = (JPanel) c;
            sb.append(":  [").append(jPanel.getName()).append("] ").append(jPanel.getLayout().getClass().getName());
        }
        Log.debug(sb.toString());
        if (c instanceof Container) {

            Container container = (Container) c;


            for(int i = 0; i < container.getComponentCount(); i++) {
                dump(container.getComponent(i), level + 1);
            }
            return c;
        } else {
            return c;
        }
    }

    /**
     * Returns true so doEnter's catch can treat the blank card as a handled outcome.
     */
    private boolean showEmptyPanel() {
        removeAll();
        add(new JPanel(), EMPTY_PANEL_NAME);
        cards.show(this, EMPTY_PANEL_NAME);
        return true;
    }

    private void reselect() {
        // Captured before exit(), because exit clears currentURCapInstallation unless a close veto
        // is pending.
        URCapInstallation toBeReselected = currentURCapInstallation;
        exit();
        if (urCapInstallationModule.doesURCapInstallationExist(toBeReselected)) {
            enter(toBeReselected);
        } else {
            showEmptyPanel();
        }
    }

    @Override
    public void vetoCloseOpenOnce() {
        vetoOpen = true;
        vetoClose = true;
    }

    private class LoadListener extends InstallationStateListener.Template {

        @Override
        public void installationLoaded(Installation installation) {
            // Acts only while a contribution is open; with none open, the loading flag is left
            // unchanged.
            if (currentURCapInstallation != null) {
                installationLoadingContext.setLoading(false);
                reselect();
            }
        }
    }

    public InstallationContribution getCurrentURCapInstallationContribution() {
        return currentURCapInstallation != null ? currentURCapInstallation.getInstallationContribution() : null;
    }
}
