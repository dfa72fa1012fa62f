// Stand-in for TinyPinyin's Pinyin (com.github.promeg.pinyinhelper, not served): hands on to the
// served pinyin4j. Each Chinese character becomes its upper-case pinyin without tone, other
// characters stay as they are; pieces are joined with the separator.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) return str;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String piece = String.valueOf(c);
            try {
                String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                if (all != null && all.length > 0) piece = all[0];
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                // WITH_V and WITHOUT_TONE always combine
            }
            if (i > 0) sb.append(separator);
            sb.append(piece);
        }
        return sb.toString();
    }
}
