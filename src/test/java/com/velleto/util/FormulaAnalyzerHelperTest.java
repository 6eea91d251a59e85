/*
 * Unit tests for FormulaAnalyzerHelper.analyzeFormula: each passes a map of named values and a
 * formula, then asserts the exact double result, including for a missing name and for two threads
 * calling at once.
 */
package com.velleto.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FormulaAnalyzerHelperTest {
	
	/**
	 * Builds a new map on each call, so no test sees another's changes.
	 */
	private static Map<String, Double> datas(){
		Map<String, Double> datas = new HashMap<String, Double>();
		datas.put("a", 1.0);
		datas.put("b", 2.0);
		datas.put("c", 3.0);
		return datas;
	}
	
	@Test
	public void evaluatesTheJavadocFormula(){
		Map<String, Double> datas = new HashMap<String, Double>();
		datas.put("2007平均工资", 4.0);
		datas.put("人均酒量", 10.0);
		datas.put("json", 2.0);
		datas.put("离婚率", 50.0);
		datas.put("中国离婚率", 3.0);
		datas.put("[3年的人均酒量]", 6.0);
		
		// Taking each #=(...) group as a bracketed value: 10 - 8*0.5 - 3*(6/0.5) + 3 = -27.
		assertEquals(-27.0, FormulaAnalyzerHelper.analyzeFormula(datas, "(#=(2007平均工资+1)*2) - #=(人均酒量-json) * #=(离婚率/100) - #=(中国离婚率) * #=([3年的人均酒量]/#=(离婚率/100)) + #=(中国离婚率)"), 0);
	}
	
	@Test
	public void followsTheFormulaRules(){
		// Equal priorities run left to right, and the formula ends in an operand.
		assertEquals(2.0, FormulaAnalyzerHelper.analyzeFormula(datas(), "a-b+c"), 0);
		// Full-width brackets and × act like ( ) and *, so (1+2)*3 = 9.
		assertEquals(9.0, FormulaAnalyzerHelper.analyzeFormula(datas(), "（a + b）× c"), 0);
		assertEquals(3.0, FormulaAnalyzerHelper.analyzeFormula(datas(), "1.5*b"), 0);
	}
	
	@Test
	public void missingNameThrowsAndTheNextCallStillWorks(){
		try{
			FormulaAnalyzerHelper.analyzeFormula(datas(), "a+d*b");
			fail();
		}catch(NullPointerException e){
		}
		// The failed call must not change the next result: 1+2*3 = 7.
		assertEquals(7.0, FormulaAnalyzerHelper.analyzeFormula(datas(), "a+b*c"), 0);
	}
	
	@Test
	public void twoThreadsGetTheirOwnResults() throws Exception{
		Thread other = new Thread(){
			public void run(){
				for(int i = 0; i < 20000; i++){
					FormulaAnalyzerHelper.analyzeFormula(datas(), "(a+b)*c-a");
				}
			}
		};
		other.start();
		// This thread asserts 3+1*2 = 5 while the other thread runs, so results mixed between
		// threads fail the test; join in finally waits for the other thread even after a failed
		// assertion.
		try{
			for(int i = 0; i < 20000; i++){
				assertEquals(5.0, FormulaAnalyzerHelper.analyzeFormula(datas(), "c+a*b"), 0);
			}
		}finally{
			other.join();
		}
	}
}
