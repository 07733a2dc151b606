/*
 * Turns numbers into display strings in several fixed styles: truncation to a given scale, fixed
 * two or twelve digit output, grouped currency, and formats chosen by a numeric code. The class
 * holds no state, and each call creates its own BigDecimal or DecimalFormat, so nothing is shared
 * between calls. DecimalFormat uses the default locale's symbols and half-even rounding, while
 * convertNumber rounds half-up and decDigits truncates.
 */
package com.welmelor.supervise.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字格式化
 */
public final class DecimalUtil {
	/**
	 * 截断并保留scale位小数
	 * @param str
	 * @param scale
	 * @return
	 */
	public static String decDigits(String str, int scale){
		// Both ASCII and full-width commas are stripped so grouped input parses; any other
		// non-numeric text makes BigDecimal throw NumberFormatException, and a null str throws on
		// replace.
		str = str.replace(",", "").replace("，", "");
		BigDecimal decDcl = new BigDecimal(str);
		// ROUND_DOWN drops extra digits toward zero: "1,234.567" at scale 2 gives "1234.56", and
		// "-1.239" gives "-1.23"; a larger scale pads with zeros.
		return decDcl.setScale(scale, BigDecimal.ROUND_DOWN).toString();
	}
	/**
	 * 截断并保留scale位小数
	 * @param d
	 * @param scale
	 * @return
	 */
	public static String decDigits(double d, int scale){
		// Going through String.valueOf keeps the short decimal form, so 0.1 stays 0.1 instead of
		// its long binary expansion; NaN or infinity throws NumberFormatException.
		BigDecimal decDcl = new BigDecimal(String.valueOf(d));
		return decDcl.setScale(scale, BigDecimal.ROUND_DOWN).toString();
	}
	/**
	 * 数据整理 保留两位小数点
	 * @param dataStr
	 * @return
	 */
	public static String dataDoubleFormation(float dataStr){
		// Always two fraction digits with half-even rounding, e.g. 3f gives "3.00".
		DecimalFormat formater=new DecimalFormat("0.00");
		return formater.format(dataStr);
	}
	/**
	 * 数据整理 保留两位小数点
	 * @param dataStr
	 * @return
	 */
	public static String dataDoubleFormation(double dataStr){
		DecimalFormat formater=new DecimalFormat("0.00");
		return formater.format(dataStr);
	}
	
	/**
	 * 数据整理 保留12位小数点
	 * @param dataStr
	 * @return
	 */
	public static String dataDoubleFormation2(double dataStr){
		// Always exactly twelve fraction digits, e.g. 0.5 gives "0.500000000000".
		DecimalFormat formater=new DecimalFormat("0.000000000000");
		return formater.format(dataStr);
	}
	

	public static String trans2CurrencyFormat(double dval){  
        // Groups by threes with two fixed decimals: 1234567.891 gives "1,234,567.89".
        return new DecimalFormat("##,##0.00").format(dval);  
    } 
	/**
	 * 数据保留位数们格式化
	 * @param add
	 * @param decimal : 保留的小数点位数
	 * 3:保留小数点4位
	 * 2:保留小数点3位
	 * 1:保留小数点2位
	 * 0:最多保留小数点2位
	 * @return
	 */
	public static String dataFormation(double add, int decimal){
		String s = "";
		// Trailing zeros are dropped: 1.50 gives "1.5" and 2.0 gives "2".
		if(decimal == 0){					//最多保留小数点2位
			DecimalFormat formater = new DecimalFormat("0.##");
			formater.setMinimumFractionDigits(0);
			s = formater.format(add);
		}else if(decimal == 1){				//保留小数点2位
			DecimalFormat formater = new DecimalFormat("0.##");
			// Raising the minimum to the pattern's maximum fixes the length, so 1.5 gives "1.50";
			// codes 2, 3 and 7 do the same with three, four and one digits.
			formater.setMinimumFractionDigits(2);
			s = formater.format(add);
		}else if(decimal == 2){				//保留小数点3位
			DecimalFormat formater = new DecimalFormat("0.###");
			formater.setMinimumFractionDigits(3);
			s = formater.format(add);
		}else if(decimal == 3){				//保留小数点4位
			DecimalFormat formater = new DecimalFormat("0.####");
			formater.setMinimumFractionDigits(4);
			s = formater.format(add);
		}else if(decimal == 4){				//除以100的百分数后带3位小数
			DecimalFormat formater = new DecimalFormat("0.###%");
			formater.setMinimumFractionDigits(3);
			// The percent pattern multiplies by 100, so dividing first leaves the number as given:
			// 12.3456 gives "12.346%".
			s = formater.format(add / 100.0);
		}else if(decimal == 5){				//取整
			// The cast truncates toward zero: 3.9 gives "3" and -3.9 gives "-3".
			s = String.valueOf((int)add);
		}else if(decimal == 6){				//百分数后带2位小数
			DecimalFormat formater = new DecimalFormat("0.##%");
			formater.setMinimumFractionDigits(2);	
			// Here the input is a fraction: 0.1234 gives "12.34%".
			s = formater.format(add);
		}else if(decimal == 7){	
			DecimalFormat formater = new DecimalFormat("0.#");
			formater.setMinimumFractionDigits(1);
			s = formater.format(add);
		}else if(decimal == 8){				//除以100的百分数后带2位小数
			DecimalFormat formater = new DecimalFormat("0.##%");
			formater.setMinimumFractionDigits(2);	
			s = formater.format(add / 100.0);
		}else {
			// Any unlisted code yields "0" regardless of the value.
			s = "0";
		}
		return s;
	}
	
	/**
	 * 保留小数点位数
	 * @param value
	 * @param decimal
	 * @return
	 */
	public static String convertNumber(double value, int decimal){
		String result = "0";
		// String.valueOf keeps the short decimal form so half-up acts on it: 1.005 at scale 2
		// becomes 1.01.
		BigDecimal bValue = new BigDecimal(String.valueOf(value));
		switch(decimal){
		case 0:
			// Converting back to double drops trailing zeros, so 2.5 gives "2.5", not "2.50", and
			// values of ten million or more print in exponent form such as "1.0E7".
			result = String.valueOf(bValue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			break;
		case 1:
			result = String.valueOf(bValue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			break;
		case 2:
			result = String.valueOf(bValue.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue());
			break;
		case 3:
			result = String.valueOf(bValue.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
			break;
		case 4:
			// Codes 4, 6, 8 and unknown codes return the value unrounded, whereas dataFormation
			// formats them as percentages or "0".
			result = String.valueOf(value);
			break;
		case 5:
			result = String.valueOf((int)value);
			break;
		case 6:
			result = String.valueOf(value);
			break;
		case 7:
			result = String.valueOf(bValue.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
			break;
		case 8:
			result = String.valueOf(value);
			break;
		default:
			result = String.valueOf(value);
			break;
		}
		return result;
	}
}
