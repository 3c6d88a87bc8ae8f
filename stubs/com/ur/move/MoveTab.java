// Stand-in for the host program: the Move tab, here only OK (the robot's current position) and Cancel for the one who asked.
package com.ur.move;

import com.ur.monitor.model.RobotState;
import com.ur.polyscope.move.legacy.MoveCallback;
import com.ur.swing.CardPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class MoveTab extends CardPanel {

    private final RobotState robot;
    private MoveCallback callback;

    public MoveTab(RobotState robot) {
        this.robot = robot;
        add(button("OK", true));
        add(button("Cancel", false));
    }

    /** Entered with the callback to answer. */
    @Override
    public void enter(Object callback) {
        super.enter(callback);
        this.callback = (MoveCallback) callback;
    }

    private JButton button(String text, final boolean ok) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MoveCallback asking = callback;
                getFlipManager().back();
                if (ok) {
                    asking.onOk(robot.getToolPose(), robot.getJoints(), robot.getTcpOffset());
                } else {
                    asking.onCancel();
                }
            }
        });
        return button;
    }
}
