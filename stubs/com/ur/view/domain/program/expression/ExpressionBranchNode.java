// Stand-in for the host program: an expression as a sequence of nodes, one per character of its text until parts are substituted.
package com.ur.view.domain.program.expression;

import java.util.Vector;

public class ExpressionBranchNode extends Vector<ExpressionNode> implements ExpressionNode {

    public ExpressionBranchNode() {
    }

    public ExpressionBranchNode(String expression) {
        for (final char character : expression.toCharArray()) {
            add(new ExpressionNode() {
                @Override
                public String toString() {
                    return String.valueOf(character);
                }
            });
        }
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }

    @Override
    public synchronized String toString() {
        StringBuilder text = new StringBuilder();
        for (ExpressionNode node : this) {
            text.append(node);
        }
        return text.toString();
    }
}
