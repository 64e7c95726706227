package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Part of the replacement server (stands in for the servers' membership QR code image): a small
 * QR code writer after the QR code standard, byte mode, error correction level L, versions 1 to 5
 * (up to 106 bytes of text), mask pattern 0, drawn as a PNG with a quiet zone of four modules.
 */
final class QrCode {

    /** Total codewords and error correction codewords (level L, one block) of versions 1 to 5. */
    private static final int[] TOTAL = {26, 44, 70, 100, 134};
    private static final int[] ECC = {7, 10, 15, 20, 26};

    private QrCode() {
    }

    static byte[] png(String text, int scale) throws Exception {
        boolean[][] m = encode(text.getBytes(StandardCharsets.UTF_8));
        int size = m.length;
        int side = (size + 8) * scale;
        BufferedImage img = new BufferedImage(side, side, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int mx = x / scale - 4;
                int my = y / scale - 4;
                boolean dark = mx >= 0 && my >= 0 && mx < size && my < size && m[my][mx];
                img.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The modules (row, column), true = dark. */
    static boolean[][] encode(byte[] text) {
        int v = 0;
        while (v < TOTAL.length && text.length + 2 > TOTAL[v] - ECC[v]) {
            v++;
        }
        if (v == TOTAL.length) {
            throw new IllegalArgumentException("text too long for a QR code here");
        }
        int dataLen = TOTAL[v] - ECC[v];
        int version = v + 1;
        int size = version * 4 + 17;

        // Data codewords: mode 0100, 8-bit count, the bytes, terminator, pad bytes.
        byte[] data = new byte[dataLen];
        int bit = 0;
        bit = put(data, bit, 0b0100, 4);
        bit = put(data, bit, text.length, 8);
        for (byte b : text) {
            bit = put(data, bit, b & 0xFF, 8);
        }
        bit = put(data, bit, 0, Math.min(4, dataLen * 8 - bit));
        int pos = (bit + 7) / 8;
        for (int pad = 0xEC; pos < dataLen; pos++, pad ^= 0xEC ^ 0x11) {
            data[pos] = (byte) pad;
        }
        byte[] ecc = remainder(data, divisor(ECC[v]));
        byte[] all = new byte[TOTAL[v]];
        System.arraycopy(data, 0, all, 0, dataLen);
        System.arraycopy(ecc, 0, all, dataLen, ecc.length);

        boolean[][] m = new boolean[size][size];
        boolean[][] fixed = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(m, fixed, 6, i, i % 2 == 0);
            set(m, fixed, i, 6, i % 2 == 0);
        }
        finder(m, fixed, 3, 3);
        finder(m, fixed, size - 4, 3);
        finder(m, fixed, 3, size - 4);
        if (version > 1) {
            int c = size - 7;
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(m, fixed, c + dx, c + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        format(m, fixed, size, 0);

        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!fixed[y][x]) {
                        boolean dark = i < all.length * 8 && ((all[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                        m[y][x] = dark ^ ((x + y) % 2 == 0);
                    }
                }
            }
        }
        return m;
    }

    private static int put(byte[] data, int bit, int value, int len) {
        for (int i = len - 1; i >= 0; i--, bit++) {
            if (((value >>> i) & 1) != 0) {
                data[bit >>> 3] |= (byte) (0x80 >>> (bit & 7));
            }
        }
        return bit;
    }

    private static void set(boolean[][] m, boolean[][] fixed, int x, int y, boolean dark) {
        m[y][x] = dark;
        fixed[y][x] = true;
    }

    private static void finder(boolean[][] m, boolean[][] fixed, int cx, int cy) {
        int size = m.length;
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int d = Math.max(Math.abs(dx), Math.abs(dy));
                int x = cx + dx;
                int y = cy + dy;
                if (x >= 0 && x < size && y >= 0 && y < size) {
                    set(m, fixed, x, y, d != 2 && d != 4);
                }
            }
        }
    }

    /** Both copies of the format information (level L, the mask) and the dark module. */
    private static void format(boolean[][] m, boolean[][] fixed, int size, int mask) {
        int data = 1 << 3 | mask;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(m, fixed, 8, i, bit(bits, i));
        }
        set(m, fixed, 8, 7, bit(bits, 6));
        set(m, fixed, 8, 8, bit(bits, 7));
        set(m, fixed, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(m, fixed, 14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(m, fixed, size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(m, fixed, 8, size - 15 + i, bit(bits, i));
        }
        set(m, fixed, 8, size - 8, true);
    }

    private static boolean bit(int x, int i) {
        return ((x >>> i) & 1) != 0;
    }

    /** Reed-Solomon generator polynomial of the given degree over GF(256) (0x11D), leading term dropped. */
    private static byte[] divisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < result.length; j++) {
                result[j] = (byte) multiply(result[j] & 0xFF, root);
                if (j + 1 < result.length) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    private static byte[] remainder(byte[] data, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (byte b : data) {
            int factor = (b ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= (byte) multiply(divisor[i] & 0xFF, factor);
            }
        }
        return result;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
