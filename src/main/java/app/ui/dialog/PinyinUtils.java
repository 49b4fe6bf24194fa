/*
 * Converts text to pinyin one character at a time through pinyin4j, using a lower-case, toneless
 * output format.
 */
package app.ui.dialog;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /** Lower-case toneless pinyin of the Chinese characters, other characters kept, e.g. 北京 gives beijing. */
    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        // text must not be null.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // A character with several readings returns all of them but only the first is
                // used, and a format exception leaves readings null.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // pinyin4j gives null for characters that are not Chinese, so those characters are
            // appended unchanged.
            if (readings != null && readings.length > 0) {
                pinyin.append(readings[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
