/*
 * Converts HTML with Swing's own parser, which calls back into Page for each tag and each run of
 * text, in document order. Page keeps a current row, and each new component goes into it with its
 * id as its name. While a label or a select is open, text goes into that label or select instead
 * of into a new label. Rows stack vertically in the root panel. A new row is only started when the
 * current one has something in it, so several block tags in a row leave no blank rows.
 */
package com.ur.urcap.contribution;

import com.ur.urcap.html.impl.SwingSelectList;

import java.awt.FlowLayout;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Turns a URCap's HTML page into Swing components, laid out in rows: each block tag and br starts
 * a new row. Text becomes a label, label and img a JLabel, input a button, check box, radio
 * button (grouped by name) or text field, select a list of its options. Each component gets the
 * id of its tag as its name. The head, styles and scripts are left out.
 */
public class UIConverter {

    public JComponent convert(String html) throws IOException {
        Page page = new Page();
        // The true flag makes the parser ignore any charset declared in the page, since the input
        // is already a string.
        new ParserDelegator().parse(new StringReader(html), page, true);
        return page.root;
    }

    private static final class Page extends HTMLEditorKit.ParserCallback {
        private final JPanel root = new JPanel();
        /**
         * One button group per name attribute, per page, so radio buttons that share a name
         * exclude each other.
         */
        private final Map<String, ButtonGroup> radioGroups = new HashMap<String, ButtonGroup>();
        private JPanel row;
        private JLabel openLabel;
        private SwingSelectList openSelect;
        /**
         * Nesting depth inside head, style and script. Text is dropped while it is above zero.
         */
        private int skippedDepth = 0;

        Page() {
            root.setLayout(new BoxLayout(root, BoxLayout.Y_AXIS));
            startRow();
        }

        @Override
        public void handleStartTag(HTML.Tag tag, MutableAttributeSet attributes, int position) {
            if (tag == HTML.Tag.HEAD || tag == HTML.Tag.STYLE || tag == HTML.Tag.SCRIPT) {
                skippedDepth++;
            } else if (tag == HTML.Tag.SELECT) {
                JList list = new JList();
                openSelect = new SwingSelectList(list);
                add(list, attributes);
            } else if (tag.breaksFlow()) {
                startRow();
            }
        }

        @Override
        public void handleEndTag(HTML.Tag tag, int position) {
            if (tag == HTML.Tag.HEAD || tag == HTML.Tag.STYLE || tag == HTML.Tag.SCRIPT) {
                skippedDepth--;
            } else if (tag == HTML.Tag.SELECT) {
                // Text after the select ends goes back to labels and rows.
                openSelect = null;
            } else if (tag.breaksFlow()) {
                startRow();
            }
        }

        @Override
        public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attributes, int position) {
            if (tag == HTML.Tag.BR) {
                startRow();
            } else if (tag == HTML.Tag.IMG) {
                add(new JLabel(), attributes);
            } else if (tag == HTML.Tag.INPUT) {
                add(createInput(attributes), attributes);
            } else if ("label".equals(tag.toString())) {
                // label reaches this method for both its start tag and its end tag. The end tag
                // carries the ENDTAG attribute and closes the open label. The start tag adds an
                // empty JLabel that collects the text that follows.
                openLabel = attributes.isDefined(HTML.Attribute.ENDTAG) ? null : add(new JLabel(), attributes);
            }
        }

        @Override
        public void handleText(char[] data, int position) {
            String text = new String(data);
            // The order gives priority to skipped sections, then an open select (each text run
            // becomes an option), then an open label, and otherwise a new label in the row. Text
            // split by inline tags, as in Hi <b>you</b> inside a label, is joined into that
            // label's one text.
            if (skippedDepth > 0) {
                return;
            } else if (openSelect != null) {
                openSelect.addItem(text);
            } else if (openLabel != null) {
                openLabel.setText(openLabel.getText() + text);
            } else {
                row.add(new JLabel(text));
            }
        }

        private JComponent createInput(MutableAttributeSet attributes) {
            // A missing type becomes the string null, so, like text or password, it falls through
            // to a text field.
            String type = String.valueOf(attributes.getAttribute(HTML.Attribute.TYPE)).toLowerCase();
            String value = (String) attributes.getAttribute(HTML.Attribute.VALUE);
            if (type.equals("button") || type.equals("submit")) {
                return new JButton(value);
            } else if (type.equals("checkbox")) {
                return new JCheckBox();
            } else if (type.equals("radio")) {
                AbstractButton radioButton = new JRadioButton();
                // Radio buttons without a name attribute all share the group keyed by the string
                // null.
                String group = String.valueOf(attributes.getAttribute(HTML.Attribute.NAME));
                if (!radioGroups.containsKey(group)) {
                    radioGroups.put(group, new ButtonGroup());
                }
                radioGroups.get(group).add(radioButton);
                return radioButton;
            }
            // The field is ten columns wide. The value attribute, when present, is the initial
            // text.
            return new JTextField(value, 10);
        }

        private <T extends JComponent> T add(T component, MutableAttributeSet attributes) {
            component.setName((String) attributes.getAttribute(HTML.Attribute.ID));
            row.add(component);
            return component;
        }

        private void startRow() {
            if (row == null || row.getComponentCount() > 0) {
                row = new JPanel(new FlowLayout(FlowLayout.LEADING));
                row.setAlignmentX(JComponent.LEFT_ALIGNMENT);
                root.add(row);
            }
        }
    }
}
