// Stand-in for the host program: one node of an expression tree.
package com.ur.view.domain.program.expression;

public interface ExpressionNode {
}
