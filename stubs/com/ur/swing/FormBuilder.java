// Stand-in for the host program: builds a form row by row (header, labels, components, button rows); end() closes a part.
package com.ur.swing;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormBuilder {

    public enum PanelConstraints {
        SPAN_4_ROWS, SPAN_8_ROWS, SPAN_COLUMNS, SPAN_1_COLUMN, SPAN_2_ROWS, LEFT_ALIGN
    }

    private final JPanel panel = new JPanel();

    FormBuilder() {
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    }

    public FormBuilder headerLabel(String text) {
        JLabel header = new JLabel(text);
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        return add(header);
    }

    public FormBuilder label(String text) {
        return add(new JLabel(text));
    }

    public FormBuilder component(JComponent component, PanelConstraints rows, PanelConstraints columns) {
        return add(component);
    }

    public FormBuilder buttonRow(JButton first, JButton second, PanelConstraints alignment, PanelConstraints columns,
            PanelConstraints rows) {
        return add(row(first, second));
    }

    public FormBuilder buttonRow(JButton button, PanelConstraints columns, PanelConstraints rows) {
        return add(row(button));
    }

    /**
     * Here end() only hands back this builder and closes no part, unlike the host's builder, whose
     * end() closes the open part.
     */
    public FormBuilder end() {
        return this;
    }

    public JPanel getPanel() {
        return panel;
    }

    private FormBuilder add(JComponent component) {
        component.setAlignmentX(Component.LEFT_ALIGNMENT);
        panel.add(component);
        return this;
    }

    private static JPanel row(JButton... buttons) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JButton each : buttons) {
            row.add(each);
        }
        return row;
    }
}
