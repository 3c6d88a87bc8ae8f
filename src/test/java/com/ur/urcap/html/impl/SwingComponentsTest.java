/*
 * Checks that the Swing wrappers pass text, images and selection straight through to the
 * components they wrap. For SwingSelectList the items and selection live in the JList itself, so a
 * second wrapper over the same list sees and changes the same state.
 */
package com.ur.urcap.html.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.urcap.api.ui.component.TouchEvent;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.junit.Test;

public class SwingComponentsTest {

    /**
     * A 2x2 image; only its identity is compared, never its pixels.
     */
    private final Image image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);

    @Test
    public void theWrappersReadAndWriteTheirSwingComponents() {
        JButton button = new JButton();
        SwingInputButton inputButton = new SwingInputButton(button);
        inputButton.setText("Press");
        inputButton.setImage(image);
        assertEquals("Press", button.getText());
        // The button's icon must be an ImageIcon around the very same image object.
        assertSame(image, ((ImageIcon) button.getIcon()).getImage());
        assertSame(image, inputButton.getImage());

        JCheckBox checkBox = new JCheckBox("Enable");
        SwingInputCheckBox inputCheckBox = new SwingInputCheckBox(checkBox);
        inputCheckBox.setSelected(true);
        assertTrue(checkBox.isSelected());
        // The text is read from the check box as it was constructed, with no setter called.
        assertEquals("Enable", inputCheckBox.getText());

        JRadioButton radioButton = new JRadioButton();
        new SwingInputRadioButton(radioButton).setSelected();
        assertTrue(radioButton.isSelected());

        JTextField textField = new JTextField("typed");
        SwingInputTextField inputTextField = new SwingInputTextField(textField);
        assertEquals("typed", inputTextField.getText());
        inputTextField.setText("set");
        assertEquals("set", textField.getText());

        JLabel label = new JLabel();
        SwingLabel swingLabel = new SwingLabel(label);
        swingLabel.setText("Label");
        swingLabel.setImage(image);
        assertEquals("Label", label.getText());
        assertSame(image, swingLabel.getImage());

        JLabel picture = new JLabel();
        SwingImgPanel imgPanel = new SwingImgPanel(picture);
        imgPanel.setImage(image);
        assertSame(image, imgPanel.getImage());
        // Setting a null image clears the label's icon instead of failing.
        imgPanel.setImage(null);
        assertNull(picture.getIcon());

        // The event is built with a null first argument and the point 3, 4; its component is the
        // wrapper, and the wrapper's own component is the JButton.
        TouchEventImpl event = new TouchEventImpl(null, inputButton, 3, 4);
        assertSame(button, ((SwingComponent) event.getComponent()).getComponent());
    }

    @Test
    public void aSelectListKeepsItsItemsInTheListAndASecondWrapperSharesThem() {
        JList list = new JList();
        // Multiple-interval selection is needed so that selectItems can select two items that are
        // not adjacent.
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        SwingSelectList selectList = new SwingSelectList(list);
        selectList.setItems(Arrays.asList("a", "b", "c"));
        selectList.addItem("d");
        selectList.addAllItems(Arrays.asList("e"));
        // Removing c from a, b, c, d, e leaves four items, and later items move up one place.
        selectList.removeItem("c");
        assertEquals(4, list.getModel().getSize());
        assertArrayEquals(new Object[] {"a", "b", "d", "e"}, selectList.getItems());

        selectList.selectItems("b", "e");
        // After the removal b sits at index 1 and e at index 3.
        assertArrayEquals(new int[] {1, 3}, list.getSelectedIndices());
        assertArrayEquals(new Object[] {"b", "e"}, selectList.getSelectedItems());
        // Selecting index 2 replaces the earlier selection, so only d is selected.
        selectList.selectItemsAtIndices(2);
        assertEquals("d", selectList.getSelectedItem());
        assertEquals(2, selectList.getSelectedIndex());

        // A fresh wrapper over the same list reports the four items and the selection made through
        // the first wrapper.
        SwingSelectList secondWrapper = new SwingSelectList(list);
        assertEquals(4, secondWrapper.getItemCount());
        assertArrayEquals(new int[] {2}, secondWrapper.getSelectedIndices());
        secondWrapper.clearSelection();
        assertFalse(list.getSelectedIndices().length > 0);
        secondWrapper.removeAllItems();
        // Items removed through the second wrapper are gone for the first as well.
        assertEquals(0, selectList.getItemCount());
    }
}
