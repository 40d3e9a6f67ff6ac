/*
 * Orders cities by their nameSort key in ascending string order, except that a key of "#" sorts
 * after every other key; equal keys give 0.
 */
package com.talnobex.evcharge.util;

import com.talnobex.evcharge.entity.City;

import java.util.Comparator;

public class PinyinComparator implements Comparator<City> {

	@Override
	public int compare(City o1, City o2) {
		if (o1.getNameSort().equals(o2.getNameSort())) {
			return 0;
		} else if (o2.getNameSort().equals("#")) {
			return -1;
		} else if (o1.getNameSort().equals("#")) {
			return 1;
		} else {
			return o1.getNameSort().compareTo(o2.getNameSort());
		}
	}

}
