/*
 * Unit tests for OperationCollection: sorting characters into operators and brackets, ranking and
 * comparing priorities, and applying an operator to two numbers. Null or empty string input is
 * expected to throw OperationCompareError.
 */
package com.velleto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.velleto.exception.OperationCompareError;

public class OperationCollectionTest {
	
	@Test
	public void recognisesOperatorsAndBrackets(){
		assertEquals('/', OperationCollection.getOperation('/'));
		assertEquals(')', OperationCollection.getOperation(')'));
		// A character that is neither an operator nor a bracket maps to 'u'.
		assertEquals('u', OperationCollection.getOperation('x'));
		// For a string, a leading space is passed over, yet a leading letter gives 'u' even though
		// '+' follows it.
		assertEquals('*', OperationCollection.getOperation(" *-"));
		assertEquals('u', OperationCollection.getOperation("a+"));
		assertTrue(OperationCollection.isOperation('-'));
		// isOperation excludes brackets, which isBracket covers instead.
		assertFalse(OperationCollection.isOperation('('));
		assertTrue(OperationCollection.isBracket('('));
		assertFalse(OperationCollection.isBracket('+'));
	}
	
	@Test(expected = OperationCompareError.class)
	public void getOperationThrowsOnNull(){
		OperationCollection.getOperation((String) null);
	}
	
	@Test(expected = OperationCompareError.class)
	public void getOperationThrowsOnEmptyString(){
		OperationCollection.getOperation("");
	}
	
	@Test
	public void ranksAndComparesPriorities(){
		assertTrue(OperationCollection.getOperationPriority('/') > OperationCollection.getOperationPriority('-'));
		// '(' ranks below even '+'.
		assertTrue(OperationCollection.getOperationPriority('+') > OperationCollection.getOperationPriority('('));
		assertEquals(OperationCollection.getOperationPriority('*'), OperationCollection.getOperationPriority('/'));
		// compareOperationPriority accepts ints, chars or strings and returns -1, 0 or 1 for
		// lower, equal or higher.
		assertEquals(-1, OperationCollection.compareOperationPriority(1, 2));
		assertEquals(0, OperationCollection.compareOperationPriority('+', '-'));
		assertEquals(1, OperationCollection.compareOperationPriority("*", "+"));
	}
	
	@Test
	public void calculatesValues(){
		assertEquals(5.0, OperationCollection.calculateValue(3, '+', 2), 0);
		assertEquals(1.0, OperationCollection.calculateValue(3, '-', 2), 0);
		assertEquals(6.0, OperationCollection.calculateValue(3, '*', 2), 0);
		// 3 / 2 gives 1.5, so division is done in floating point, not integer arithmetic.
		assertEquals(1.5, OperationCollection.calculateValue(3, '/', 2), 0);
		assertEquals(0.0, OperationCollection.calculateValue(3, '%', 2), 0);
	}
}
