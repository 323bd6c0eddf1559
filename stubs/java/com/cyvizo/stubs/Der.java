// Part of the stand-ins (stubs/): the few DER (ASN.1) pieces that the AndroidKeyStore stand-in writes into
// an attestation certificate and the backend stand-in reads back out of it.
package com.cyvizo.stubs;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class Der {
    private Der() {}

    public static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] p : parts) content.writeBytes(p);
        int n = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n < 0x80) {
            out.write(n);
        } else {
            byte[] len = BigInteger.valueOf(n).toByteArray();
            int skip = len[0] == 0 ? 1 : 0;
            out.write(0x80 | (len.length - skip));
            out.write(len, skip, len.length - skip);
        }
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }

    public static byte[] seq(byte[]... parts) {
        return tlv(0x30, parts);
    }

    public static byte[] integer(BigInteger value) {
        return tlv(0x02, value.toByteArray());
    }

    public static byte[] octets(byte[] value) {
        return tlv(0x04, value);
    }

    public static byte[] oid(String dotted) {
        String[] arcs = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Integer.parseInt(arcs[0]) * 40 + Integer.parseInt(arcs[1]));
        for (int i = 2; i < arcs.length; i++) {
            long arc = Long.parseLong(arcs[i]);
            int groups = 1;
            for (long a = arc >> 7; a > 0; a >>= 7) groups++;
            for (int g = groups - 1; g >= 0; g--) out.write((int) ((arc >> (7 * g)) & 0x7f) | (g > 0 ? 0x80 : 0));
        }
        return tlv(0x06, out.toByteArray());
    }

    /** The content octets of the TLV at the start of der. */
    public static byte[] value(byte[] der) {
        int[] h = header(der, 0);
        byte[] v = new byte[h[1]];
        System.arraycopy(der, h[0], v, 0, h[1]);
        return v;
    }

    /** The whole TLVs inside a constructed TLV (a SEQUENCE, say). */
    public static List<byte[]> children(byte[] der) {
        byte[] content = value(der);
        List<byte[]> out = new ArrayList<>();
        for (int pos = 0; pos < content.length; ) {
            int[] h = header(content, pos);
            int end = h[0] + h[1];
            byte[] child = new byte[end - pos];
            System.arraycopy(content, pos, child, 0, child.length);
            out.add(child);
            pos = end;
        }
        return out;
    }

    /** {offset of the content, its length} of the TLV at pos. */
    private static int[] header(byte[] der, int pos) {
        int len = der[pos + 1] & 0xff;
        int at = pos + 2;
        if (len >= 0x80) {
            int count = len & 0x7f;
            len = 0;
            for (int i = 0; i < count; i++) len = (len << 8) | (der[at++] & 0xff);
        }
        if (at + len > der.length) throw new IllegalArgumentException("truncated DER");
        return new int[] {at, len};
    }
}
