/*
 * Swing view of the Hello node: a label and a button added to the host's panel. The contribution
 * sets the button's text through the package-visible messageButton field. Each press asks the
 * provider for the current contribution and calls its editMessage.
 */
package com.example.hello;

import com.ur.urcap.api.contribution.ContributionProvider;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The message on a button; pressing it lets the node's contribution ask for a new one.
 */
public class HelloProgramNodeView implements SwingProgramNodeView {

    final JButton messageButton = new JButton();

    @Override
    public void buildUI(JPanel panel, final ContributionProvider<ProgramNodeContribution> provider) {
        panel.add(new JLabel("Message:"));
        panel.add(messageButton);
        messageButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                ((HelloProgramNodeContribution) provider.get()).editMessage();
            }
        });
    }
}
