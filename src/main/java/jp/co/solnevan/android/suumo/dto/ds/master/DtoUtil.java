package jp.co.solnevan.android.suumo.dto.ds.master;

import util.StringUtils;

/**
 * マスター系内部ストレージDto定義時の共通のUtilityです。
 */
public abstract class DtoUtil {

    public static String[] splitWithTab(String line){
    	if(StringUtils.isEmpty(line)){
    		return new String[]{};
    	}else{
    		// trailing empty fields are kept: "a\tb\t" gives three elements.
    		return line.split("\t", -1);
    	}
    }
	
	private DtoUtil(){}
}
