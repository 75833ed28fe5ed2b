// Stand-in for the Easemob chat SDK's HanziToPinyin (not served by any registry): splits text into
// tokens; a common Chinese character (GB2312 level 1, which is ordered by pinyin) gets the capital
// initial of its pinyin as target, Latin text is its own target, anything else is UNKNOWN.
package com.easemob.util;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private static final int[] GB2312_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2,
            0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
            0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final int GB2312_LEVEL1_END = 0xD7F9;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c < 0x80) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String source = String.valueOf(c);
            String initial = initialOf(source);
            tokens.add(initial == null ? new Token(Token.UNKNOWN, source, source)
                    : new Token(Token.PINYIN, source, initial));
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }

    private static String initialOf(String character) {
        byte[] bytes = character.getBytes(Charset.forName("GB2312"));
        if (bytes.length != 2) {
            return null;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < GB2312_STARTS[0] || code > GB2312_LEVEL1_END) {
            return null;
        }
        int index = GB2312_STARTS.length - 1;
        while (code < GB2312_STARTS[index]) {
            index--;
        }
        return String.valueOf(INITIALS.charAt(index));
    }
}
