/*
 * Carries one request outcome: a result code, a message, an optional result list and the raw JSON
 * text, set through constructors or setters with no checks.
 */
package com.talnobex.evcharge.util;

import java.util.List;

public class ResultPackage {

	/**
	 * 请求返回码
	 */
	private String myResultValue;

	/**
	 * 提示信息
	 */
	private String myMessageInfo;

	/**
	 * 结果列表对象
	 */
	private List<?> myResultList;

	/**
	 * JSON字符串
	 */
	private String myJsonString;

	public ResultPackage() {

	}

	/**
	 * Leaves the list and the JSON string null.
	 */
	public ResultPackage(String inResultValue, String inMessageInfo) {
		this.myResultValue = inResultValue;
		this.myMessageInfo = inMessageInfo;
	}

	/**
	 * No constructor fills the result list; only setResultList does.
	 */
	public ResultPackage(String inResultValue, String inMessageInfo,
			String myJsonString) {
		this.myResultValue = inResultValue;
		this.myMessageInfo = inMessageInfo;
		this.myJsonString = myJsonString;
	}

	/**
	 * 
	 * @return 请求返回码
	 */
	public String getResultValue() {
		return myResultValue;
	}

	/**
	 * 设置请求返回码
	 * @param inResultValue
	 */
	public void setResultValue(String inResultValue) {
		this.myResultValue = inResultValue;
	}

	/**
	 * 
	 * @return 错误信息提示
	 */
	public String getMessageInfo() {
		return myMessageInfo;
	}

	/**
	 * 设置错误提示信息
	 * @param inMessageInfo
	 */
	public void setMessageInfo(String inMessageInfo) {
		this.myMessageInfo = inMessageInfo;
	}

	/**
	 * 
	 * @return 结果列表对象
	 */
	public List<?> getResultList() {
		// Returns the stored reference, typed List<?>, so callers cast the elements to the type
		// they expect.
		return myResultList;
	}

	/**
	 * 设置结果列表
	 * @param inResultList
	 */
	public void setResultList(List<?> inResultList) {
		this.myResultList = inResultList;
	}

	/**
	 * 
	 * @return 获取JSON字符串
	 */
	public String getJsonString() {
		return myJsonString;
	}

	/**
	 * 设置JSON字符串
	 * @param inJsonString
	 */
	public void setJsonString(String inJsonString) {
		this.myJsonString = inJsonString;
	}

	@Override
	public String toString() {
		// The list is printed through its own toString, and unset fields appear as null.
		return "ResultPackage [myResultValue=" + myResultValue
				+ ", myMessageInfo=" + myMessageInfo + ", myResultList="
				+ myResultList + ", myJsonString=" + myJsonString + "]";
	}

}
