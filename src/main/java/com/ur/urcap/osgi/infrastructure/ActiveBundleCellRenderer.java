/*
 * Renders each BundleWrapper in a JList as one reused JLabel showing its display name and a status
 * icon. The icon comes from the wrapper's restart and active flags, and for active wrappers also
 * from the bundle's live OSGi state.
 */
package com.ur.urcap.osgi.infrastructure;

import com.ur.resources.ImageResource;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.osgi.framework.Bundle;

public class ActiveBundleCellRenderer extends JLabel implements ListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        BundleWrapper bundleWrapper = (BundleWrapper) value;

        setText(bundleWrapper.getDisplayName());
        setIcon(getIcon(bundleWrapper));
        // JLabel is transparent by default, so without this the selection background set below
        // would never be painted.
        setOpaque(true);
        setBackground((isSelected) ? list.getSelectionBackground() : list.getBackground());

        return this;
    }

    private Icon getIcon(BundleWrapper bundleWrapper) {
        // The restart check comes first, so a bundle pending restart shows the restart icon even
        // if it is also flagged active.
        if (bundleWrapper.requiresRestart()) {
            return ImageResource.urcapSetupScreenRestart();
        } else if (bundleWrapper.isActive()) {
            // isActive is fixed when the wrapper is built, while getState is read now; a wrapper
            // flagged active whose bundle is, for example, only RESOLVED gets the warning icon.
            return isStartedCorrect(bundleWrapper) ? ImageResource.urcapSetupScreenOk() : ImageResource.urcapSetupScreenWarning();
        } else {
            return ImageResource.urcapSetupScreenOkInactive();
        }
    }

    private boolean isStartedCorrect(BundleWrapper bundleWrapper){
        if(bundleWrapper.getBundle().getState() == Bundle.ACTIVE) {
            return true;
        }
        return false;
    }
}
