/*
 * Collects Substitution records during traversal and later applies them to an ExpressionBranchNode
 * in one pass. add may be called in any order, because performSubstitutions sorts the list first.
 */
package com.ur.urcap.domain.expression;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Substitutions {

	// Orders by descending start index, so replacing later ranges first keeps earlier indices valid.
	private class SubstitutionComparator implements Comparator<Substitution> {

		@Override
		public int compare(Substitution o1, Substitution o2) {
			return o2.getFrom()-o1.getFrom();
		}
		
	}
	
	private List<Substitution> list = new ArrayList<Substitution>();
	
	public Substitutions() {
	}
	
	public void add(Substitution substitution) {
		list.add(substitution);
	}
	
	public void performSubstitutions(ExpressionBranchNode original) {
		// Sorting mutates the stored list; for example, starts 2, 9 and 5 are applied in the order
		// 9, 5, 2.
		Collections.sort(list, new SubstitutionComparator());
		for (Substitution substitution : list) {
			original.removeRange(substitution.getFrom(), substitution.getTo());
			// The new node goes where the removed range began.
			original.insertElementAt(substitution.getNode(), substitution.getFrom());
		}
	}
}
