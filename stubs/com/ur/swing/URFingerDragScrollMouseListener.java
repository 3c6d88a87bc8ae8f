// Stand-in for the host program: lets a finger drag scroll the component in its scroll pane.
package com.ur.swing;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class URFingerDragScrollMouseListener extends MouseAdapter {

    private final JComponent component;
    private Point start;

    public URFingerDragScrollMouseListener(JComponent component) {
        this.component = component;
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        start = e.getPoint();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        Rectangle visible = component.getVisibleRect();
        visible.translate(start.x - e.getX(), start.y - e.getY());
        component.scrollRectToVisible(visible);
    }
}
