package com.velleto.exception;

/**
 * Unchecked, so callers need not declare it; getOperation(String) throws it when handed a null or
 * empty operator string.
 */
public class OperationCompareError  extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造函数
	 */
	public OperationCompareError(){
		super();
	}
	
	/**
	 * 构造函数，使用详细消息和导致此异常的原因。
	 * @param message
	 * @param cause
	 */
	public OperationCompareError(String message, Throwable cause) {
        super(message, cause);
    }
 
    /**
     * 构造函数，使用指定的详细消息构造 OperationCompareError 。
     * @param message
     */
    public OperationCompareError(String message) {
        super(message);
    }
 
    /**
     * 构造函数，使用指定的导致此异常的原因构造 OperationCompareError 。
     * @param cause
     */
    public OperationCompareError(Throwable cause) {
        super(cause);
    }
}
