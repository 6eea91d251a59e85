import java.util.HashMap;
import java.util.Map;

import com.velleto.util.FormulaAnalyzerHelper;

/**
 * Evaluates a formula whose operands are numbers and names looked up in a map.
 */
public class FormulaExample {
	
	public static void main(String[] args) {
		Map<String, Double> datas = new HashMap<String, Double>();
		datas.put("price", 2.5);
		datas.put("count", 4.0);
		datas.put("discount", 1.0);
		
		// (2.5 * 4 - 1) / 3 = 3.0
		System.out.println(FormulaAnalyzerHelper.analyzeFormula(datas, "(price * count - discount) / 3"));
	}
}
