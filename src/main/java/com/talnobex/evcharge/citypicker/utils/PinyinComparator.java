/*
 * Orders AreaList entries by their letters value: "@" sorts first, "#" sorts last, and any other
 * letters use plain String order. Equal letters compare as 0.
 */
package com.talnobex.evcharge.citypicker.utils;

import com.talnobex.evcharge.network.response.entity.AreaList;

import java.util.Comparator;

/**
 * Pinyin for name comparison.
 *
 */
public class PinyinComparator implements Comparator<AreaList> {

	public int compare(AreaList o1, AreaList o2) {
			if(o1.getLetters().equals(o2.getLetters())){
				return 0;
			}else if(o1.getLetters().equals("@")||o2.getLetters().equals("#")){
				return -1;
			}else if(o1.getLetters().equals("#")||o2.getLetters().equals("@")){
				return 1;
			}else{
				return o1.getLetters().compareTo(o2.getLetters());
			}
	}
}
