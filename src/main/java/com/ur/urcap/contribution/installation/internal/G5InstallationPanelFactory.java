/*
 * Builds installation panels with a titled CardBorder around the restricted content, which fills
 * the centre of a BorderLayout panel. The icon overload delegates to the plain one.
 */
package com.ur.urcap.contribution.installation.internal;

import com.ur.swing.RestrictedPanel;
import com.ur.swing.g5.CardBorder;
import com.ur.urcap.contribution.installation.InstallationPanelFactory;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class G5InstallationPanelFactory implements InstallationPanelFactory {
    @Override
    public JComponent createTitledPanel(String title, RestrictedPanel restrictedComponent) {
        JPanel result = new JPanel(new BorderLayout());
        result.setBorder(new CardBorder(title));
        // CENTER lets the restricted panel take all space inside the border.
        result.add(restrictedComponent, BorderLayout.CENTER);
        return result;
    }

    @Override
    public JComponent createTitledPanel(String title, RestrictedPanel restrictedComponent, Icon icon) {
        // The icon is ignored.
        return createTitledPanel(title, restrictedComponent);
    }
}
