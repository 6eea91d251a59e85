/*
 * Evaluates an infix arithmetic formula whose operands are numeric literals or variable names
 * looked up in a map. analyzeFormula runs three steps over shared static stacks: getEveryElements
 * splits the text into tokens, getSuffix converts them to postfix using an operator stack, and
 * calculateValue folds the postfix tokens into one double. Each step reads the stack the previous
 * one filled, so they must run in that order after the stacks are cleared. For example "a+b*2"
 * becomes a b 2 * +, which with a=1 and b=3 gives 7.
 */
package com.velleto.util;

import java.util.Map;
import java.util.Stack;
import java.util.regex.Pattern;

public class FormulaAnalyzerHelper {
	
	/**
	 * Holds pending operators and open brackets while getSuffix converts the tokens to postfix.
	 */
	private static Stack<Character> operationStack = new Stack<Character>();
	
	/**
	 * Collects the postfix output in order from bottom to top, before getSuffix reverses it into
	 * suffixStack.
	 */
	private static Stack<String> valueStack = new Stack<String>();
	
	private static Stack<String> formulaStack = new Stack<String>();
	
	private static Stack<String> suffixStack = new Stack<String>();
	
	private static Stack<Double> resultStack = new Stack<Double>();

	/**
	 * Matches plain integer or decimal literals such as "7" or "1.5"; anything else, including
	 * ".5" or "5.", is treated as a variable name.
	 */
	private static Pattern pattern = Pattern.compile("^\\d+\\.?\\d+$|^\\d+$");
	

	
	/**
	 * 解析公式，并用datas中的变量值计算结果
	 * 
	 * @param datas
	 * @param formula
	 * @return
	 */
	public static synchronized double analyzeFormula(Map<String, Double> datas, String formula) {
		
		// The stacks are static and shared by every call, so anything left from an earlier run
		// must be removed first.
		operationStack.clear();
		valueStack.clear();
		formulaStack.clear();
		suffixStack.clear();
		resultStack.clear();
		
		getEveryElements(formula);
		getSuffix();
		return calculateValue(datas);
	}
	
	/**
	 * 解析如：(#=(2007平均工资+1)*2) - #=(人均酒量-json) * #=(离婚率/100) - #=(中国离婚率) * #=([3年的人均酒量]/#=(离婚率/100)) + #=(中国离婚率)
	 * 将解析后的对象，放入formulaStack中
	 * @param formula
	 */
	private static void getEveryElements(String formula){
		Stack<String> tempStack = new Stack<String>();
		// Spaces are dropped, and full-width brackets and × are mapped to their ASCII forms before
		// scanning.
		String formulaTemp = formula.replace(" ", "").replaceAll("（", "(").replaceAll("）", ")").replaceAll("×", "*");
		int valueStart = 0;
		
		for(int i = 0; i < formulaTemp.length(); i++){
			Character temp = formulaTemp.charAt(i);
			// An operator or bracket ends the operand text collected since valueStart, and then
			// becomes a token itself.
			if(OperationCollection.isOperation(temp)){
				String valueTemp = formulaTemp.substring(valueStart, i);
				
				if((!"".equals(valueTemp) && valueTemp != null)){
					tempStack.push(valueTemp);
				}
				tempStack.push(temp.toString());
				valueStart = i+1;
			}else if(OperationCollection.isBracket(temp)){
				String valueTemp = formulaTemp.substring(valueStart, i);
				if(!"".equals(valueTemp) && valueTemp != null){
					tempStack.push(valueTemp);
				}
				tempStack.push(temp.toString());
				valueStart = i+1;
			}else if('#' == temp){
				String valueTemp = formulaTemp.substring(valueStart, i);
				if(!"".equals(valueTemp) && valueTemp != null){
					tempStack.push(valueTemp);
				}
				// The whole "#=" marker is dropped.
				valueStart = i+2;
			}
		}
		
		// The text after the last delimiter is the last operand.
		String valueTemp = formulaTemp.substring(valueStart);
		if(!"".equals(valueTemp)){
			tempStack.push(valueTemp);
		}
		
		// Popping reverses the order, leaving the first token on top of formulaStack so that
		// getSuffix reads tokens left to right.
		while(!tempStack.isEmpty()){
			formulaStack.add(tempStack.pop());
		}
	}
	
	
	/**
	 * 遍历formulaStack，将公式转换为后缀，放入suffixStack中。
	 */
	public static void getSuffix(){
		while(!formulaStack.isEmpty()){
			String temp = formulaStack.pop();
			Character charTemp = temp.charAt(0);	
			if(OperationCollection.isBracket(charTemp)|| OperationCollection.isOperation(charTemp)){//运算符；括号
				if(OperationCollection.isOperation(charTemp)){//运算符
					// An operator that binds tighter than the top of the stack waits above it; for
					// example '*' is pushed over '+'.
					if(operationStack.isEmpty() || OperationCollection.GREATE_PRIORITY == OperationCollection.compareOperationPriority(charTemp, operationStack.peek())){
						operationStack.push(charTemp);
					}else{
						if('(' == operationStack.peek()){
							operationStack.push(charTemp);
							operationStack.pop();
						}else{
							
							while(!operationStack.isEmpty()){
								if('(' == operationStack.peek() || OperationCollection.GREATE_PRIORITY == OperationCollection.compareOperationPriority(charTemp, operationStack.peek())){
									if(operationStack.isEmpty() || '(' == operationStack.peek() || OperationCollection.GREATE_PRIORITY == OperationCollection.compareOperationPriority(charTemp, operationStack.peek())){
										operationStack.push(charTemp);
										break;
									}
								}else if(OperationCollection.EQUAL_PRIORITY == OperationCollection.compareOperationPriority(charTemp, operationStack.peek())){
									valueStack.add(operationStack.pop().toString());
									operationStack.push(charTemp);
									break;
								}else{
									valueStack.add(operationStack.pop().toString());
								}
							}
							
							// The loop can pop every operator without pushing the new one, so it
							// is pushed here.
							if(operationStack.isEmpty()){
								operationStack.push(charTemp);
							}
						}
					}
				}else{//括号
					if('(' == OperationCollection.getOperation(charTemp)){
						operationStack.push(charTemp);
					}else{
						// A closing bracket flushes operators back to the matching '(' and
						// discards that bracket.
						while(!operationStack.isEmpty()){
							if('(' == operationStack.peek() ){
								operationStack.pop();
								break;
							}else{
								valueStack.add(operationStack.pop().toString());
							}
						}//end while
						
					}//end else
					
				}//end else
			}else{//计算量
				valueStack.push(temp);
			}
		}//end while
		
		while(!operationStack.isEmpty()){
			valueStack.add(operationStack.pop().toString());
		}
		
		// Reversing puts the first postfix token on top for calculateValue.
		while(!valueStack.isEmpty()){
			suffixStack.add(valueStack.pop());
		}
	}
	
	/**
	 * 将suffixStack中的信息，取出，按照公式算出结果
	 * @return
	 */
	private static double calculateValue(Map<String, Double> datas){
		while(!suffixStack.isEmpty()){
			String suffixTemp = suffixStack.pop();
			Character charTemp = suffixTemp.charAt(0);
			if(pattern.matcher(suffixTemp).matches()){//判断是否为数字
				double value = Double.parseDouble(suffixTemp);
				resultStack.add(value);
			}else if(OperationCollection.isOperation(charTemp)){
				// The right operand was pushed last, so it is popped first; "6 2 -" gives 6-2=4.
				double value2 = resultStack.pop(); 
				double value1 = resultStack.pop();
				resultStack.add(OperationCollection.calculateValue(value1, charTemp, value2));
			}else{
				// A name missing from datas pushes null, which throws NullPointerException when it
				// is later unboxed.
				resultStack.add(datas.get(suffixTemp));
			}
		}
		
		return resultStack.pop(); 
	}
	
}
