/*
 * Static helpers that turn raw strings into display text for Android views. They cover amount
 * formatting, blank checks that fall back to placeholders, grouping phone and ID numbers with
 * spaces, stripping HTML, splitting lists, and scaling large counts into ten-thousand units. The
 * count helpers pass a two-element array between private methods: slot 0 is a flag and slot 1 is
 * the text. The public setters read that array to fill one TextView and show or hide a second one.
 * No state is shared between calls.
 */
package com.welmelor.supervise.util.calendar;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Type selector for getSample; any other value only strips spaces.
     */
    public static final int PHONE_TYPE =0;

    public static final int IDCARD_TYPE = 1;

    //定义script的正则表达式
    private static final String REGEX_SCRIPT="<script[^>]*?>[\\s\\S]*?<\\/script>";

    //定义style的正则表达式
    private static final String REGEX_STYLE="<style[^>]*?>[\\s\\S]*?<\\/style>";

    //定义html标签的正则表达式
    private static final String REGEX_HTML="<[^>]+>";

    //定义空白字符的正则表达式
    private static final String REGEX_SPACE="\\s*|\t|\r|\n";

    /**
     * 返回保存到后台的金额
     *
     * @param str
     * @return
     */
    public static String fomrmatToSave(String str) {
        // Values starting with 0 or -0 use "0.00", because "##,###.00" would drop the leading
        // zero, so 0.5 would print as ".50". Other values get grouping, so 1234.5 becomes
        // "1,234.50". Non-numeric input throws from Double.parseDouble.
        DecimalFormat df = new DecimalFormat();
        if (!isNull(str)) {
            if (str.startsWith("0") || str.startsWith("-0")) {
                df.applyPattern("0.00");
            } else {
                df.applyPattern("##,###.00");
            }
            return df.format(Double.parseDouble(str));
        } else {
            return "--";
        }
    }

    /**
     * 判断字符串是否为空
     * @param str
     * @return
     */
    public static boolean isNull(Object str){
        // Whitespace-only text and the literal "null" in any case count as empty, as well as a
        // real null.
        if (str == null || "".equals(str.toString().trim()) || "null".equalsIgnoreCase(str.toString().trim())){
            return true;
            }else {
            return false;
        }
    }

    /**
     * 判断字符串是否为空，若为空返回"--"
     * @param str
     * @return
     */
    public static String isWhippletree(Object str){
        if (str == null || "".equals(str.toString().trim()) || "null".equalsIgnoreCase(str.toString().trim())){
            return "--";
        }else {
            return ""+str;
        }
    }

    /**
     * 校验是否为数字
     * @param value
     * @return
     */
    public static boolean isNum(String value){
        // Accepts an optional sign and digits with an optional fraction, or a bare fraction such
        // as ".5". It rejects "5." and exponents, and throws on null.
        return value.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+)))$");
    }
    /**
     * 获取示例号
     * @param str
     * @param type
     */
    public static String getSample(String str, int type) {
        // Spaces are removed first so input that is already grouped is regrouped from scratch.
        StringBuilder sb = new StringBuilder(str.replace(" ", ""));
        if (type == PHONE_TYPE) {
            try {
                // The second index counts the space inserted first, so "13800001234" becomes "138
                // 0000 1234". Short input makes a later insert throw; the catch keeps the partial
                // result, and trim drops a trailing space.
                sb.insert(3, " ");
                sb.insert(8, " ");
            } catch (Exception e) {
            }
        } else if (type == IDCARD_TYPE) {
            try {
                // Groups an 18-character ID as 6-4-4-4, with each index shifted by the earlier
                // spaces.
                sb.insert(6, " ");
                sb.insert(11, " ");
                sb.insert(16, " ");
            } catch (Exception e) {
            }
        }
        return sb.toString().trim();
    }

    /**
     * 替换标签
     */
    public static String delHTMLTag(String content) {

        // Script and style blocks are removed with their bodies before generic tags are stripped;
        // otherwise their code would survive as plain text.
        Pattern p_script=Pattern.compile(REGEX_SCRIPT,Pattern.CASE_INSENSITIVE);
        Matcher m_script=p_script.matcher(content);

        content=m_script.replaceAll("");

        Pattern p_style=Pattern.compile(REGEX_STYLE,Pattern.CASE_INSENSITIVE);
        Matcher m_style=p_style.matcher(content);
        content=m_style.replaceAll("");

        Pattern p_html=Pattern.compile(REGEX_HTML,Pattern.CASE_INSENSITIVE);
        Matcher m_html=p_html.matcher(content);
        content=m_html.replaceAll("");

        // This pattern removes every whitespace character, so words are joined: "a b" becomes
        // "ab".
        Pattern p_space=Pattern.compile(REGEX_SPACE,Pattern.CASE_INSENSITIVE);
        Matcher m_space=p_space.matcher(content);
        content=m_space.replaceAll(""); //过滤空格回车标签
        return content.trim();  //返回文本字符串
    }

    /**
     * 切割字符串
     * @param str
     * @param separator
     * @return
     */
    public static List<String> devideList(String str,String separator) {

        if (!TextUtils.isEmpty(str)) {

            if(str.contains(separator)){
                // Arrays.asList gives a fixed-size list, while the other branches return resizable
                // ArrayLists. split takes the separator as a regular expression and drops trailing
                // empty pieces.
                return Arrays.asList(str.split(separator));
            }else {
                List<String> list = new ArrayList<>();
                list.add(str);
                return list;
            }

        }
        return new ArrayList<>();

    }

    /**
     * @param str
     * @describe 将文本中的<em />标签替换为<font />标签，使处理文本变为金黄色
     * @return
     */
    public static  String convertString(String str){
        if ( isNull(str)){
            return "";
        }
        return str.replaceAll("<em>", "<font color='#FFAC00' size='24'>").replaceAll("</em>", "</font>");
    }


    /**
     * 设置默认值
     */
    public static  String handleEmptyString(String args, String val) {
         // Only null or "" use the default; whitespace-only text is returned as is.
         if (TextUtils.isEmpty(args))
            return val;
         return args;
    }

    /**
     * 将String对象0处理成Int对象0
     */
    public static String string2Num0(String src, boolean isJudge) {
        try {
            if (TextUtils.isEmpty(src)){
                return isJudge ? "0" : "";
            }
            // Parsing drops leading zeros, so "007" gives "7". Empty or unparsable input gives "0"
            // when isJudge is true, otherwise "".
            return ""+Integer.parseInt(src);
        } catch (Exception e) {
            e.printStackTrace();
            return !isJudge ? "" : "0";
        }
    }

   private static String[] double10000(String args){
        // Slot 0 is "1" when the value was scaled; slot 1 is the text to show. Unparsable input
        // leaves {"0","0"}, so "0" is shown.
        String[] temp=new String[]{"0","0"};
        try {
            int i = Integer.parseInt(args);
            // Only values above 100000 are scaled: 123456 / 10000 = 12.3456, which rounds to "12"
            // with the flag set. 100000 itself stays unscaled.
            if (i > 100000){
                temp[0] = "1";
                temp[1] = String.valueOf(new BigDecimal((double) i / 10000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
            }else {
                temp[1] = args;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    private static boolean is10000(String[] arg){
        return "1".equals(arg[0]);
    }

    private static String get10000Str(String[] arg) {
        return arg[1];
    }

    public static void set10000Num(String args, TextView numberView, TextView flagView) {

        String[] temp = double10000(args);
        numberView.setText(get10000Str(temp));
        if(is10000(temp)){
            // The flag view is shown only for scaled values; GONE frees its layout space.
            flagView.setVisibility(View.VISIBLE);
        }else {
            flagView.setVisibility(View.GONE);
        }
    }

    public static String get10000Num(String args) {
        StringBuilder sb = new StringBuilder();
        String[] temp = double10000(args);
        sb.append(get10000Str(temp));
        if(is10000(temp)){
            // Adds the ten-thousand unit only when the value was scaled.
            sb.append(" 万");
        }
        return sb.toString();
    }

    public static String filterSpace(String info) {
        if (TextUtils.isEmpty(info)) return "";
        return info.trim();
    }

    public static void setText(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            // INVISIBLE hides empty text but keeps its layout space.
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 四舍五入取整的方法。
     * @param sx
     * @return
     */
    public static String getUpperNum(String sx) {
        // HALF_UP rounds away from zero on .5, so "2.5" gives "3" and "-2.5" gives "-3".
        // Non-numeric input throws.
        return new BigDecimal(sx).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }
}
