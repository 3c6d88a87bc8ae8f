/*
 * Renders bundles as a reused JLabel with their display name and an icon chosen from restart and
 * licensing state, asking the ThirdPartyLicenseManager whether licenses were updated.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.resources.ImageResource;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

final class InactiveBundleCellRenderer extends JLabel implements ListCellRenderer {

    private final ThirdPartyLicenseManager licenseManager;

    public InactiveBundleCellRenderer(ThirdPartyLicenseManager licenseManager) {
        this.licenseManager = licenseManager;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        BundleWrapper bundleWrapper = (BundleWrapper) value;

        setText(bundleWrapper.getDisplayName());
        setIcon(getIcon(bundleWrapper));
        setOpaque(true);
        setBackground((isSelected) ? list.getSelectionBackground() : list.getBackground());

        return this;
    }

    private Icon getIcon(BundleWrapper bundleWrapper) {
        // The restart icon appears when the bundle itself needs a restart, or when it requires a
        // license and the manager reports updated licenses; otherwise licensed bundles get the
        // inactive icon and all others the inactive OK icon.
        if (bundleWrapper.requiresRestart() || (bundleWrapper.requiresLicense() && licenseManager.isLicenseUpdated())) {
            return ImageResource.urcapSetupScreenRestart();
        } else {
            return bundleWrapper.requiresLicense() ? ImageResource.inactiveUrCap() : ImageResource.urcapSetupScreenOkInactive();
        }
    }
}
