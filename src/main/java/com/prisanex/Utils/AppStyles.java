package com.prisanex.Utils;

/**
 * The text and number styles. Every loop walks the input by code points, so characters outside
 * the Basic Multilingual Plane are never split into surrogates.
 */
public class AppStyles {

    /**
     * Letter styles: the 26 small letters a-z, then the 26 capitals A-Z, one code point each.
     */
    public static final String[] textStylesArray = {
            "ⓐⓑⓒⓓⓔⓕⓖⓗⓘⓙⓚⓛⓜⓝⓞⓟⓠⓡⓢⓣⓤⓥⓦⓧⓨⓩⒶⒷⒸⒹⒺⒻⒼⒽⒾⒿⓀⓁⓂⓃⓄⓅⓆⓇⓈⓉⓊⓋⓌⓍⓎⓏ", // circled
            "ａｂｃｄｅｆｇｈｉｊｋｌｍｎｏｐｑｒｓｔｕｖｗｘｙｚＡＢＣＤＥＦＧＨＩＪＫＬＭＮＯＰＱＲＳＴＵＶＷＸＹＺ", // fullwidth
            "𝐚𝐛𝐜𝐝𝐞𝐟𝐠𝐡𝐢𝐣𝐤𝐥𝐦𝐧𝐨𝐩𝐪𝐫𝐬𝐭𝐮𝐯𝐰𝐱𝐲𝐳𝐀𝐁𝐂𝐃𝐄𝐅𝐆𝐇𝐈𝐉𝐊𝐋𝐌𝐍𝐎𝐏𝐐𝐑𝐒𝐓𝐔𝐕𝐖𝐗𝐘𝐙", // mathematical bold
            "𝑎𝑏𝑐𝑑𝑒𝑓𝑔ℎ𝑖𝑗𝑘𝑙𝑚𝑛𝑜𝑝𝑞𝑟𝑠𝑡𝑢𝑣𝑤𝑥𝑦𝑧𝐴𝐵𝐶𝐷𝐸𝐹𝐺𝐻𝐼𝐽𝐾𝐿𝑀𝑁𝑂𝑃𝑄𝑅𝑆𝑇𝑈𝑉𝑊𝑋𝑌𝑍", // mathematical italic
            "𝓪𝓫𝓬𝓭𝓮𝓯𝓰𝓱𝓲𝓳𝓴𝓵𝓶𝓷𝓸𝓹𝓺𝓻𝓼𝓽𝓾𝓿𝔀𝔁𝔂𝔃𝓐𝓑𝓒𝓓𝓔𝓕𝓖𝓗𝓘𝓙𝓚𝓛𝓜𝓝𝓞𝓟𝓠𝓡𝓢𝓣𝓤𝓥𝓦𝓧𝓨𝓩", // bold script
            "𝖆𝖇𝖈𝖉𝖊𝖋𝖌𝖍𝖎𝖏𝖐𝖑𝖒𝖓𝖔𝖕𝖖𝖗𝖘𝖙𝖚𝖛𝖜𝖝𝖞𝖟𝕬𝕭𝕮𝕯𝕰𝕱𝕲𝕳𝕴𝕵𝕶𝕷𝕸𝕹𝕺𝕻𝕼𝕽𝕾𝕿𝖀𝖁𝖂𝖃𝖄𝖅", // bold fraktur
            "𝕒𝕓𝕔𝕕𝕖𝕗𝕘𝕙𝕚𝕛𝕜𝕝𝕞𝕟𝕠𝕡𝕢𝕣𝕤𝕥𝕦𝕧𝕨𝕩𝕪𝕫𝔸𝔹ℂ𝔻𝔼𝔽𝔾ℍ𝕀𝕁𝕂𝕃𝕄ℕ𝕆ℙℚℝ𝕊𝕋𝕌𝕍𝕎𝕏𝕐ℤ", // double-struck
            "𝚊𝚋𝚌𝚍𝚎𝚏𝚐𝚑𝚒𝚓𝚔𝚕𝚖𝚗𝚘𝚙𝚚𝚛𝚜𝚝𝚞𝚟𝚠𝚡𝚢𝚣𝙰𝙱𝙲𝙳𝙴𝙵𝙶𝙷𝙸𝙹𝙺𝙻𝙼𝙽𝙾𝙿𝚀𝚁𝚂𝚃𝚄𝚅𝚆𝚇𝚈𝚉", // monospace
            "ᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢᴀʙᴄᴅᴇꜰɢʜɪᴊᴋʟᴍɴᴏᴘǫʀꜱᴛᴜᴠᴡxʏᴢ", // small capitals
            "🄰🄱🄲🄳🄴🄵🄶🄷🄸🄹🄺🄻🄼🄽🄾🄿🅀🅁🅂🅃🅄🅅🅆🅇🅈🅉🄰🄱🄲🄳🄴🄵🄶🄷🄸🄹🄺🄻🄼🄽🄾🄿🅀🅁🅂🅃🅄🅅🅆🅇🅈🅉"  // squared
    };

    /**
     * Digit styles: 0-9, one code point each.
     */
    public static final String[] numberStylesArray = {
            "⓪①②③④⑤⑥⑦⑧⑨", // circled
            "⓿❶❷❸❹❺❻❼❽❾", // negative circled
            "𝟎𝟏𝟐𝟑𝟒𝟓𝟔𝟕𝟖𝟗", // mathematical bold
            "𝟘𝟙𝟚𝟛𝟜𝟝𝟞𝟟𝟠𝟡", // double-struck
            "𝟢𝟣𝟤𝟥𝟦𝟧𝟨𝟩𝟪𝟫", // sans-serif
            "𝟬𝟭𝟮𝟯𝟰𝟱𝟲𝟳𝟴𝟵", // sans-serif bold
            "𝟶𝟷𝟸𝟹𝟺𝟻𝟼𝟽𝟾𝟿", // monospace
            "０１２３４５６７８９", // fullwidth
            "⁰¹²³⁴⁵⁶⁷⁸⁹", // superscript
            "₀₁₂₃₄₅₆₇₈₉"  // subscript
    };

    /**
     * Writes each Latin letter of the input in letter style styleIndex and leaves every other
     * character as it is.
     */
    public static String textStyleConvert(String input, int styleIndex) {
        return convert(input, textStylesArray[styleIndex], true);
    }

    /**
     * Writes each digit of the input in digit style styleIndex and leaves the rest.
     */
    public static String numberStyleConvert(String input, int styleIndex) {
        return convert(input, numberStylesArray[styleIndex], false);
    }

    private static String convert(String input, String style, boolean letters) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
            int c = input.codePointAt(i);
            int index = -1;
            if (letters && c >= 'a' && c <= 'z') index = c - 'a';
            else if (letters && c >= 'A' && c <= 'Z') index = 26 + c - 'A';
            else if (!letters && c >= '0' && c <= '9') index = c - '0';
            out.appendCodePoint(index < 0 ? c : style.codePointAt(style.offsetByCodePoints(0, index)));
        }
        return out.toString();
    }

    /**
     * Puts before and after around every character of the input.
     */
    private static String wrapEach(String input, String before, String after) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
            out.append(before).appendCodePoint(input.codePointAt(i)).append(after);
        }
        return out.toString();
    }

    /**
     * Puts separator between the characters of the input.
     */
    private static String joinEach(String input, String separator) {
        String joined = wrapEach(input, "", separator);
        return joined.isEmpty() ? joined : joined.substring(0, joined.length() - separator.length());
    }

    // s p a c e d
    public static String style1(String input) {
        return joinEach(input, " ");
    }

    // reversed; StringBuilder keeps surrogate pairs together
    public static String style2(String input) {
        return new StringBuilder(input).reverse().toString();
    }

    // struck through
    public static String style3(String input) {
        return wrapEach(input, "", "\u0336");
    }

    // underlined
    public static String style4(String input) {
        return wrapEach(input, "", "\u0332");
    }

    // double underlined
    public static String style5(String input) {
        return wrapEach(input, "", "\u0333");
    }

    // slashed
    public static String style6(String input) {
        return wrapEach(input, "", "\u0338");
    }

    // overlined
    public static String style7(String input) {
        return wrapEach(input, "", "\u0305");
    }

    public static String style8(String input) {
        return wrapEach(input, "【", "】");
    }

    public static String style9(String input) {
        return wrapEach(input, "[", "]");
    }

    public static String style10(String input) {
        return joinEach(input, "♥");
    }

    public static String style11(String input) {
        return joinEach(input, "•");
    }

    public static String style12(String input) {
        return "★彡 " + input + " 彡★";
    }

    public static String style13(String input) {
        return "•°¯`•• " + input + " ••´¯°•";
    }

    // bold script, framed
    public static String style14(String input) {
        return "꧁༺ " + textStyleConvert(input, 4) + " ༻꧂";
    }

    // bold fraktur, framed
    public static String style15(String input) {
        return "▁▂▄ " + textStyleConvert(input, 5) + " ▄▂▁";
    }

    // monospace, framed
    public static String style16(String input) {
        return "×͜× " + textStyleConvert(input, 7) + " ×͜×";
    }

    // bold, spaced out
    public static String style17(String input) {
        return joinEach(textStyleConvert(input, 2), " ");
    }

    // bold and italic letters in turn
    public static String style18(String input) {
        StringBuilder out = new StringBuilder();
        int count = 0;
        for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
            String character = new String(Character.toChars(input.codePointAt(i)));
            out.append(textStyleConvert(character, count++ % 2 == 0 ? 2 : 3));
        }
        return out.toString();
    }

    // double-struck, crowned
    public static String style19(String input) {
        return "♛ " + textStyleConvert(input, 6) + " ♛";
    }

    // circled, framed
    public static String style20(String input) {
        return "⊱ " + textStyleConvert(input, 0) + " ⊰";
    }
}
