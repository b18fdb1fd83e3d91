/*
 * Validates an ID number in three stages and stops at the first failure: shape by regular
 * expression, birth date by strict parsing, then the weighted check character.
 */
package com.dalviro.tianxing.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 校验18位居民身份证号：17位数字本体 + 校验码（ISO 7064 MOD 11-2，0-9 或 X）。
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private String idCard;

    public IdCardUtil(String idCard) {
        // Upper-casing lets a lowercase x pass; null becomes an empty string, which fails the
        // first test with 1.
        this.idCard = idCard == null ? "" : idCard.toUpperCase(Locale.US);
    }

    /**
     * @return 0 正确；1 长度或字符不对；2 出生日期不对；3 校验码不对
     */
    public int isCorrect() {
        if (!idCard.matches("[1-9]\\d{16}[0-9X]")) {
            return 1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient, so a month of 13 is rejected instead of rolled over.
        format.setLenient(false);
        try {
            if (format.parse(idCard.substring(6, 14)).after(new Date())) {
                return 2;
            }
        } catch (ParseException e) {
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // E.g. a weighted sum of 100 gives 100 % 11 = 1, so the last character must be
        // CHECK_CODES[1], '0'.
        return CHECK_CODES[sum % 11] == idCard.charAt(17) ? 0 : 3;
    }
}
