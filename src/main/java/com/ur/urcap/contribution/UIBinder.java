/*
 * Connects the Swing page built from a URCap's HTML to the contribution's annotated members.
 * Callers set the page and the report class first, then pass each field to bindField and each
 * method to bindMethod. Members without ComponentId are skipped. Lookup walks the whole page for a
 * component whose name equals the id, and wrap picks the API wrapper from the component's Swing
 * class. Each bound method gets its own Listener, which builds a touch event for every user
 * action.
 */
package com.ur.urcap.contribution;

import com.ur.bean.InvokeField;
import com.ur.bean.InvokeMethod;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.swing.SwingUtil;
import com.ur.urcap.api.ui.annotation.ComponentId;
import com.ur.urcap.api.ui.component.TouchEvent;
import com.ur.urcap.html.impl.SwingComponent;
import com.ur.urcap.html.impl.SwingImgPanel;
import com.ur.urcap.html.impl.SwingInputButton;
import com.ur.urcap.html.impl.SwingInputCheckBox;
import com.ur.urcap.html.impl.SwingInputRadioButton;
import com.ur.urcap.html.impl.SwingInputTextField;
import com.ur.urcap.html.impl.SwingLabel;
import com.ur.urcap.html.impl.SwingSelectList;
import com.ur.urcap.html.impl.TouchEventImpl;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Binds a contribution to the components of its converted page by id. A field marked with
 * {@link ComponentId} gets the wrapper of the component with that id; a marked method, taking a
 * {@link TouchEvent}, is called when its button, check box or radio button is pressed, or when its
 * text field (Enter) or select list changes; the program changes it makes form one compound change.
 * What such a method throws is reported against the exception class. One binder per page.
 */
public class UIBinder {
    /**
     * page must be set before any binding. exceptionClass is only read when a bound method fails.
     */
    private final ExceptionHandling exceptionHandling;
    private JComponent page;
    private Class exceptionClass;

    @Inject
    public UIBinder(ExceptionHandling exceptionHandling) {
        this.exceptionHandling = exceptionHandling;
    }

    public void setExceptionClass(Class exceptionClass) {
        this.exceptionClass = exceptionClass;
    }

    public void setComponent(JComponent page) {
        this.page = page;
    }

    public void bindField(InvokeField field) {
        ComponentId id = field.getField().getAnnotation(ComponentId.class);
        if (id != null) {
            // The component's class decides the wrapper. The field's type only chooses between a
            // label wrapper and an image wrapper for a JLabel.
            field.set(wrap(find(id.value()), field.getField().getType()));
        }
    }

    public void bindMethod(final InvokeMethod method) {
        ComponentId id = method.getMethod().getAnnotation(ComponentId.class);
        if (id == null) {
            return;
        }
        final JComponent component = find(id.value());
        // This is the wrapper handed to the method in every touch event. It is built before the
        // type check below.
        final SwingComponent wrapper = wrap(component, SwingComponent.class);
        // The three types do not overlap: a list or a text field reports ON_CHANGE, and any
        // button, check box or radio button reports ON_PRESSED.
        if (component instanceof JList) {
            ((JList) component).addListSelectionListener(new Listener(method, TouchEvent.EventType.ON_CHANGE, wrapper));
        } else if (component instanceof JTextField) {
            ((JTextField) component).addActionListener(new Listener(method, TouchEvent.EventType.ON_CHANGE, wrapper));
        } else if (component instanceof AbstractButton) {
            ((AbstractButton) component).addActionListener(new Listener(method, TouchEvent.EventType.ON_PRESSED, wrapper));
        } else {
            // Labels and images have no events, so binding a method to one of them fails at bind
            // time.
            throw new IllegalArgumentException("The component with id " + id.value() + " has no events");
        }
    }

    private JComponent find(String id) {
        // The search covers nested rows too. When two components share an id, the first one
        // returned wins.
        for (Component each : SwingUtil.getAllComponents(page, JComponent.class)) {
            if (id.equals(each.getName())) {
                return (JComponent) each;
            }
        }
        // An id that is missing from the page fails when binding, not at first use.
        throw new IllegalArgumentException("No component with id " + id);
    }

    /**
     * A label becomes an image component when an image component is wanted, else a label.
     */
    private static SwingComponent wrap(JComponent component, Class<?> wanted) {
        // Radio buttons and check boxes are AbstractButtons too, so they must be tested before the
        // plain button case, or they would be wrapped as buttons.
        if (component instanceof JRadioButton) {
            return new SwingInputRadioButton((JRadioButton) component);
        } else if (component instanceof JCheckBox) {
            return new SwingInputCheckBox((JCheckBox) component);
        } else if (component instanceof AbstractButton) {
            return new SwingInputButton((AbstractButton) component);
        } else if (component instanceof JTextField) {
            return new SwingInputTextField((JTextField) component);
        } else if (component instanceof JList) {
            return new SwingSelectList((JList) component);
        } else if (wanted.isAssignableFrom(SwingLabel.class)) {
            return new SwingLabel((JLabel) component);
        }
        return new SwingImgPanel((JLabel) component);
    }

    /**
     * One listener per bound method. It implements both listener types, so every kind of component
     * goes through the same call path.
     */
    private final class Listener implements ActionListener, ListSelectionListener {
        private final InvokeMethod method;
        private final TouchEvent.EventType type;
        private final SwingComponent wrapper;

        Listener(InvokeMethod method, TouchEvent.EventType type, SwingComponent wrapper) {
            this.method = method;
            this.type = type;
            this.wrapper = wrapper;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            call();
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // A list fires while its selection is still moving. Only the final event calls the
            // method, so one click gives one call.
            if (!e.getValueIsAdjusting()) {
                call();
            }
        }

        @CompoundProgramChange
        private void call() {
            try {
                // The event carries the bound component's wrapper and the coordinates 0, 0.
                method.invoke(new TouchEventImpl(type, wrapper, 0, 0));
            } catch (Exception e) {
                // A reflective call wraps what the method threw in an InvocationTargetException.
                // Unwrapping reports the URCap's own exception, while other failures, such as
                // access errors, are reported as they are.
                Throwable thrown = e instanceof InvocationTargetException ? e.getCause() : e;
                // Element 1 of the stack, the frame that called getStackTrace, is passed as the
                // exit point. Nothing is rethrown, so the Swing event thread goes on.
                exceptionHandling.showURCapExceptionDialog(thrown, Thread.currentThread().getStackTrace()[1], exceptionClass);
            }
        }
    }
}
