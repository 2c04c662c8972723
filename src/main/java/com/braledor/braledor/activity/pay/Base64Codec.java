/*
 * Converts between byte arrays and standard Base64 text, using the alphabet A–Z, a–z, 0–9, '+' and
 * '/' with '=' padding. A static initializer fills two tables: ENCODE_TABLE maps 6-bit values to
 * characters, and DECODE_TABLE maps ASCII characters back to values, or to -1. encode packs every
 * three input bytes into four characters and pads the tail. decode strips whitespace from a char
 * copy, checks every character against DECODE_TABLE, and returns null on malformed input instead
 * of throwing.
 */
package com.braledor.braledor.activity.pay;

public final class Base64Codec
{
    private static final int ASCII_COUNT     = 128;
    private static final int ALPHABET_SIZE   = 64;
    private static final int BLOCK_BITS      = 24;
    private static final int BYTE_BITS       = 8;
    private static final int TWO_BYTE_BITS   = 16;
    private static final int QUANTUM_CHARS   = 4;
    private static final int SIGN_BIT        = -128;

    private static char PAD_CHAR = '=';
    private static byte[] DECODE_TABLE = new byte[ASCII_COUNT];
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        // Every slot starts at -1, so any character not assigned below counts as invalid,
        // including '='.
        for (int i = 0; i < ASCII_COUNT; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (char j = 'Z'; j >= 'A'; j--) {
            DECODE_TABLE[j] = (byte)(j - 'A');
        }

        for (char j = 'z'; j >= 'a'; j--) {
            DECODE_TABLE[j] = (byte)(j - 'a' + 26);
        }

        for (char j = '9'; j >= '0'; j--) {
            DECODE_TABLE[j] = (byte)(j - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // ENCODE_TABLE is filled in the same order as DECODE_TABLE, so
        // ENCODE_TABLE[DECODE_TABLE[c]] == c for every alphabet character.
        for (int j = 0; j <= 25; j++) {
            ENCODE_TABLE[j] = (char)('A' + j);
        }

        int i = 26;
        for (int j = 0; j <= 25; j++) {
            ENCODE_TABLE[i + j] = (char)('a' + j);
        }

        i = 52;
        for (int j = 0; j <= 9; j++) {
            ENCODE_TABLE[i + j] = (char)('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhasespace(char paramChar)
    {
        return (paramChar == ' ') || (paramChar == '\r') || (paramChar == '\n') || (paramChar == '\t');
    }

    private static boolean isPadChar(char paramChar)
    {
        return paramChar == PAD_CHAR;
    }

    private static boolean isValidBase64Char(char paramChar)
    {
        // The range check must run first, because a char of 128 or more would index past the end
        // of DECODE_TABLE.
        return (paramChar < ASCII_COUNT) && (DECODE_TABLE[paramChar] != -1);
    }

    /**
     * Returns null for null and "" for an empty array, and output length is always a multiple of
     * four. For 5 bytes, bitCount is 40, fullBlocks is 1 and remainderBits is 16, which gives 8
     * characters ending in one '='.
     */
    public static String encode(byte[] data)
    {
        if (data == null) {
            return null;
        }

        int bitCount = data.length * BYTE_BITS;
        if (bitCount == 0) {
            return "";
        }

        int remainderBits = bitCount % BLOCK_BITS;
        int fullBlocks = bitCount / BLOCK_BITS;
        int blockCount = remainderBits != 0 ? fullBlocks + 1 : fullBlocks;
        char[] encoded = new char[blockCount * 4];

        int dataIndex = 0;
        int encodedIndex = 0;
        for (int block = 0; block < fullBlocks; block++)
        {
            byte b1 = data[(dataIndex++)];
            byte b2 = data[(dataIndex++)];
            byte b3 = data[(dataIndex++)];

            // Each group yields four 6-bit indexes: the top six bits of b1, then the low two of b1
            // with the top four of b2, then the low four of b2 with the top two of b3, then the
            // low six of b3.
            byte low4 = (byte)(b2 & 0xF);
            byte low2 = (byte)(b1 & 0x3);

            // Right shifts with the sign-extended bits masked off
            byte top1 = (b1 & 0xFFFFFF80) == 0 ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xC0);

            // Example: b2 = (byte)0xFF gives -1 >> 4 = -1, and -1 ^ 0xF0 narrows to 15, which is
            // the true top nibble.
            byte top2 = (b2 & 0xFFFFFF80) == 0 ? (byte)(b2 >> 4) : (byte)(b2 >> 4 ^ 0xF0);

            byte top3 = (b3 & 0xFFFFFF80) == 0 ? (byte)(b3 >> 6) : (byte)(b3 >> 6 ^ 0xFC);

            encoded[(encodedIndex++)] = ENCODE_TABLE[top1];
            encoded[(encodedIndex++)] = ENCODE_TABLE[(low2 << 4 | top2)];
            encoded[(encodedIndex++)] = ENCODE_TABLE[(top3 | low4 << 2)];
            encoded[(encodedIndex++)] = ENCODE_TABLE[(b3 & 0x3F)];
        }

        // One leftover byte gives two characters, the second holding only its low two bits shifted
        // up, followed by two pads.
        if (remainderBits == 8) {
            byte b1 = data[dataIndex];
            byte low2 = (byte)(b1 & 0x3);

            byte top1 = (b1 & 0xFFFFFF80) == 0 ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xC0);

            encoded[(encodedIndex++)] = ENCODE_TABLE[top1];
            encoded[(encodedIndex++)] = ENCODE_TABLE[(low2 << 4)];
            encoded[(encodedIndex++)] = PAD_CHAR;
            encoded[(encodedIndex++)] = PAD_CHAR;
        } else if (remainderBits == TWO_BYTE_BITS) {
            byte b1 = data[dataIndex];
            byte b2 = data[(dataIndex + 1)];

            byte low4 = (byte)(b2 & 0xF);
            byte low2 = (byte)(b1 & 0x3);

            byte top1 = (b1 & 0xFFFFFF80) == 0 ? (byte)(b1 >> 2) : (byte)(b1 >> 2 ^ 0xC0);

            byte top2 = (b2 & 0xFFFFFF80) == 0 ? (byte)(b2 >> 4) : (byte)(b2 >> 4 ^ 0xF0);

            encoded[(encodedIndex++)] = ENCODE_TABLE[top1];
            encoded[(encodedIndex++)] = ENCODE_TABLE[(low2 << 4 | top2)];
            encoded[(encodedIndex++)] = ENCODE_TABLE[(low4 << 2)];
            encoded[(encodedIndex++)] = PAD_CHAR;
        }

        return new String(encoded);
    }

    /**
     * Empty or whitespace-only input gives an empty array. Example: "TWE=" has T=19, W=22 and E=4,
     * so the bytes are 19<<2 | 22>>4 = 77 and (22&0xF)<<4 | 4>>2 = 97. E's low two bits are zero,
     * so the single pad is accepted.
     */
    public static byte[] decode(String encoded)
    {
        if (encoded == null) {
            return null;
        }

        char[] chars = encoded.toCharArray();
        // chars is a fresh copy, so compacting it in place leaves the argument untouched;
        // afterward only its first length entries matter.
        int length = removeWhitespace(chars);

        if (length % 4 != 0) {
            return null;
        }

        int quadCount = length / 4;
        if (quadCount == 0) {
            return new byte[0];
        }

        byte[] decoded = new byte[quadCount * 3];
        int charIndex = 0;
        int byteIndex = 0;
        int quad;
        // Only the last group may hold '=', so it is handled separately. The loop leaves quad at
        // quadCount - 1 and byteIndex at quad * 3, and the padded branches below rely on both.
        for (quad = 0; quad < quadCount - 1; quad++) {
            char c1 = chars[(charIndex++)];
            if (!(isValidBase64Char(c1))) {
                return null;
            }
            char c2 = chars[(charIndex++)];
            if (!(isValidBase64Char(c2))) {
                return null;
            }
            char c3 = chars[(charIndex++)];
            if (!(isValidBase64Char(c3))) {
                return null;
            }
            char c4 = chars[(charIndex++)];
            if (!(isValidBase64Char(c4))) {
                return null;
            }
            byte b1 = DECODE_TABLE[c1];
            byte b2 = DECODE_TABLE[c2];
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            decoded[(byteIndex++)] = (byte)(b1 << 2 | b2 >> 4);
            decoded[(byteIndex++)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
            decoded[(byteIndex++)] = (byte)(b3 << 6 | b4);
        }

        char c1 = chars[(charIndex++)];
        if (!(isValidBase64Char(c1))) {
            return null;
        }
        char c2 = chars[(charIndex++)];
        if (!(isValidBase64Char(c2))) {
            return null;
        }
        byte b1 = DECODE_TABLE[c1];
        byte b2 = DECODE_TABLE[c2];

        // The last quantum may end with one or two pad characters
        char c3 = chars[(charIndex++)];
        char c4 = chars[charIndex];
        if ((isValidBase64Char(c3)) && (isValidBase64Char(c4))) {
            byte b3 = DECODE_TABLE[c3];
            byte b4 = DECODE_TABLE[c4];
            decoded[(byteIndex++)] = (byte)(b1 << 2 | b2 >> 4);
            decoded[(byteIndex++)] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
            decoded[byteIndex] = (byte)(b3 << 6 | b4);
            return decoded;
        }

        // "==" means the group carries one byte, so b2's low four bits must be zero; otherwise the
        // input is rejected.
        if ((isPadChar(c3)) && (isPadChar(c4)))
        {
            if ((b2 & 0xF) != 0)
                return null;
            byte[] result = new byte[quad * 3 + 1];
            System.arraycopy(decoded, 0, result, 0, quad * 3);
            result[byteIndex] = (byte)(b1 << 2 | b2 >> 4);
            return result;
        }

        // One '=' means two bytes, and b3's low two bits must be zero. A pad followed by a data
        // character matches no branch and falls through to null.
        if (!(isPadChar(c3)) && (isPadChar(c4)))
        {
            byte b3 = DECODE_TABLE[c3];
            if ((b3 & 0x3) != 0)
                return null;
            byte[] result = new byte[quad * 3 + 2];
            System.arraycopy(decoded, 0, result, 0, quad * 3);
            result[byteIndex] = (byte)(b1 << 2 | b2 >> 4);
            result[byteIndex + 1] = (byte)((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
            return result;
        }

        return null;
    }

    /**
     * Copies each non-whitespace character down to the next free slot, keeping their order, and
     * returns how many were kept; a null array counts as zero.
     */
    private static int removeWhitespace(char[] chars)
    {
        if (chars == null) {
            return 0;
        }

        int i = 0;
        int j = 0;
        int k = chars.length;

        while (i < k) {
            if (!(isWhasespace(chars[i]))) {
                chars[(j++)] = chars[i];
            }

            i++;
        }

        return j;
    }
}
