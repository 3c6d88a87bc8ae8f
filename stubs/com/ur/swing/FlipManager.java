// Stand-in for the host program: the part of a tab that shows one of its card panels at a time.
package com.ur.swing;

import com.ur.polyscope.move.legacy.MoveCallback;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.JPanel;

public class FlipManager extends JPanel {

    private final Deque<Runnable> returns = new ArrayDeque<Runnable>();

    public FlipManager() {
        super(new CardLayout());
    }

    public void addCardPanel(CardPanel cardPanel) {
        add(cardPanel, cardPanel.getClass().getName());
        cardPanel.setFlipManager(this);
    }

    /** On the event thread: leaves the current card for this manager's card of the given type, entered with the callback. */
    public void stackCurrentCardAndSwitchTo(final Class<? extends CardPanel> type, final MoveCallback callback) {
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                final CardPanel left = CardPanel.getCurrentPanel();
                final Object model = left == null ? null : left.exit();
                returns.push(new Runnable() {
                    @Override
                    public void run() {
                        if (left != null) {
                            show(left);
                            left.enter(model);
                        }
                    }
                });
                for (Component each : getComponents()) {
                    if (type.isInstance(each)) {
                        show((CardPanel) each);
                        ((CardPanel) each).enter(callback);
                    }
                }
            }
        });
    }

    /** Leaves the current card for the card left last by stackCurrentCardAndSwitchTo. */
    public void back() {
        CardPanel.getCurrentPanel().exit();
        returns.pop().run();
    }

    public void show(CardPanel card) {
        ((CardLayout) getLayout()).show(this, card.getClass().getName());
        CardPanel.setCurrentPanel(card);
    }
}
