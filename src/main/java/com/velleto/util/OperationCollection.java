/*
 * Classifies single characters as arithmetic operators or brackets, ranks them by precedence and
 * applies the four arithmetic operations to doubles. getOperation turns a character or string into
 * one of the constants, with 'u' for anything else. getOperationPriority turns a character into a
 * priority number, and compareOperationPriority reduces two such numbers to -1, 0 or 1.
 * FormulaAnalyzerHelper uses isOperation and isBracket to split a formula into tokens, uses the
 * comparison to order operators during postfix conversion, and uses calculateValue to evaluate.
 */
package com.velleto.util;

import com.velleto.exception.OperationCompareError;

/**
 * 操作符的基本情况以及基本方法情况
 *
 */
public class OperationCollection {
	//常用的计算符号
	public static final char ADD_OPERATION = '+';//加
	public static final char MINUS_OPERATION = '-';//减
	public static final char MULTI_OPERRATION = '*';//乘
	public static final char DIV_OPERRATION = '/';//除
	//括号信息
	public static final char LEFT_BRACKETS = '(';
	public static final char RIGHT_BRACKETS = ')';
	//未知运算符
	public static final char UNKOWN_OPERATION = 'u';
	//定义运算符的优先情况
	public static final int PRIORITY_FIRST = 10003;
	public static final int PRIORITY_SECOND = 10002;
	public static final int PRIORITY_THIRD = 10001;
	public static final int PRIORITY_FOURTH = 10000;
	//定义情况优先比较结果
	public static final int EQUAL_PRIORITY = 0;//相同
	public static final int LESS_PRIORITY = -1;//小于
	public static final int GREATE_PRIORITY = 1;//大于
	
	/**
	 * 比较两个运算符的优先情况
	 * @param priority1
	 * @param priority2
	 * @return -1:小于;0:等于;1:大于
	 */
	public static int compareOperationPriority(int priority1, int priority2){
		// For '*' against '+', 10002 > 10001 gives GREATE_PRIORITY; for '+' against '-' the result
		// is EQUAL_PRIORITY.
		int result = EQUAL_PRIORITY;
		
		if(priority1 == priority2){
			result = EQUAL_PRIORITY;
		}else if(priority1 < priority2){
			result = LESS_PRIORITY;
		}else{
			result = GREATE_PRIORITY;
		}
		
		return result;
	}
	
	public static int compareOperationPriority(String operation1, String operation2){
		// Each string is first reduced to its first non-space character, so both strings must be
		// non-empty.
		return compareOperationPriority(getOperationPriority(getOperation(operation1)), getOperationPriority(getOperation(operation2)));
	}
	
	public static int compareOperationPriority(char operation1, char operation2){
		return compareOperationPriority(getOperationPriority(operation1), getOperationPriority(operation2));
	}
	
	/**
	 * 获取对应的运算符信息
	 * @param operation
	 * @return
	 */
	public static char getOperation(String operation){
		char operation1 = UNKOWN_OPERATION;
		
		// Null or empty input throws OperationCompareError; a string of only spaces passes this
		// check, but charAt(0) on the emptied string throws StringIndexOutOfBoundsException.
		if((operation != null && !"".equals(operation))){
			String temp = operation.replaceAll(" ", "");
			char operation1Temp = temp.charAt(0);
			
			switch(operation1Temp){
				case '+':
					operation1 = ADD_OPERATION;
					break;
				case '-':
					operation1 = MINUS_OPERATION;
					break;
				case '*':
					operation1 = MULTI_OPERRATION;
					break;
				case '/':
					operation1 = DIV_OPERRATION;
					break;
				case '(':
					operation1 = LEFT_BRACKETS;
					break;
				case ')':
					operation1 = RIGHT_BRACKETS;
					break;
				default: 
					operation1 = UNKOWN_OPERATION;
					break;
			}
		}else{
			//抛出自定义异常
			throw new OperationCompareError("operation 为空或者为空串");
		}
		
		return operation1;
	}
	
	/**
	 * Six symbols map to themselves and every other character maps to 'u'; the result is a char,
	 * so callers compare it directly with literals such as '('.
	 */
	public static char getOperation(char operation){
		char operation1 = UNKOWN_OPERATION;
		
		switch(operation){
			case '+':
				operation1 = ADD_OPERATION;
				break;
			case '-':
				operation1 = MINUS_OPERATION;
				break;
			case '*':
				operation1 = MULTI_OPERRATION;
				break;
			case '/':
				operation1 = DIV_OPERRATION;
				break;
			case '(':
				operation1 = LEFT_BRACKETS;
				break;
			case ')':
				operation1 = RIGHT_BRACKETS;
				break;
			default: 
				operation1 = UNKOWN_OPERATION;
				break;
		}

		
		return operation1;
	}
	
	/**
	 * Brackets are excluded here and handled by isBracket; the tokenizer treats any character that
	 * is neither as part of an operand.
	 */
	public static boolean isOperation(char operation){
		
		boolean isTrue = false;
		
		switch(operation){
			case '+':
				isTrue = true;
				break;
			case '-':
				isTrue = true;
				break;
			case '*':
				isTrue = true;
				break;
			case '/':
				isTrue = true;
				break;
			default: 
				isTrue = false;
				break;
		}

		return isTrue;
	}
	
	public static boolean isBracket(char operation){
		
		boolean isTrue = false;
		
		switch(operation){
			case '(':
				isTrue = true;
				break;
			case ')':
				isTrue = true;
				break;
			default: 
				isTrue = false;
				break;
		}

		return isTrue;
	}
	
	
	
	/**
	 * 获取运算符的优先级
	 * @param operation
	 * @return
	 */
	public static int getOperationPriority(char operation){
		// Because '(' falls to FOURTH, any arithmetic operator compares as GREATE_PRIORITY against
		// an open bracket, so operators are pushed above it.
		int priority =  PRIORITY_FOURTH;
		
		switch(operation){
			case ADD_OPERATION:
				priority =  PRIORITY_THIRD;
				break;
			case MINUS_OPERATION:
				priority =  PRIORITY_THIRD;
				break;
			case MULTI_OPERRATION:
				priority =  PRIORITY_SECOND;
				break;
			case DIV_OPERRATION:
				priority =  PRIORITY_SECOND;
				break;
			default:
				priority =  PRIORITY_FOURTH;
				break;
		}
		
		return priority;
	}
	
	/**
	 * 按运算符计算两个值的结果
	 * @param value1
	 * @param operation
	 * @param value2
	 * @return
	 */
	public static double calculateValue(double value1, char operation, double value2){
		// value1 is the left operand, which matters for - and /; an unrecognised operation returns
		// 0, and floating-point division by zero gives Infinity or NaN rather than throwing.
		double result = 0;
		
		switch(operation){
			case MULTI_OPERRATION:
				result = value1 * value2;
				break;
			case ADD_OPERATION:
				result = value1 + value2;
				break;
			case MINUS_OPERATION:
				result = value1 - value2;
				break;
			case DIV_OPERRATION:
				result = value1 / value2;
				break;
			default:
				break;
		}
		
		return result;
	}
	
	
}
