package com.talnobex.evcharge.ue.adapter;

/**
 * 滚轮Adapter接口
 */

public interface WheelAdapter {

	/**
	 * 获取数据条数
	 * 
	 * @return item数
	 */
	public int getItemsCount();

	/**
	 * 获取对应下标的数据
	 * 
	 * @param index
	 *            下标
	 * @return 对应下标的数据
	 */
	public String getItem(int index);

	/**
	 * 获取最大长度
	 * 
	 * @return 最大长度值
	 */
	public int getMaximumLength();
}
