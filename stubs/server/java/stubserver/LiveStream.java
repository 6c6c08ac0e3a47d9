/*
 * Stand-in live stream, for the API stand-in's /video/<n>.m3u8: a live HLS media playlist (no end tag) whose window of
 * two-second segments moves on with the wall clock, and its segments, made in memory: fragmented MP4 holding silence as
 * 16-bit little-endian PCM ('sowt', which the player plays without a decoder), an init section and one fragment each.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class LiveStream {
    static final int RATE = 8000, SEGMENT_SECONDS = 2, WINDOW = 6, SAMPLES = 10 * SEGMENT_SECONDS;

    private LiveStream() {}

    /** The playlist of stream n at the given time: the last WINDOW segments that have ended, numbered from the epoch. */
    static String playlist(String n, long nowMillis) {
        long first = nowMillis / 1000 / SEGMENT_SECONDS - WINDOW;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:6\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n#EXT-X-MAP:URI=\"" + n + "-init.m4s\"\n");
        for (long seq = first; seq < first + WINDOW; seq++)
            m3u8.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\n").append(n).append('-').append(seq).append(".m4s\n");
        return m3u8.toString();
    }

    /** A segment the playlist names: <n>-init.m4s, the init section, or <n>-<seq>.m4s, the fragment of that number. */
    static byte[] segment(String name) {
        String part = name.substring(name.lastIndexOf('-') + 1, name.length() - ".m4s".length());
        return part.equals("init") ? init() : fragment(Long.parseLong(part));
    }

    /** ftyp and a moov with one mono PCM track; its samples are a tenth of a second each (trex defaults). */
    static byte[] init() {
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        byte[] sowt = box("sowt", new byte[6], u16(1), new byte[8], u16(1), u16(16), new byte[4], ints(RATE << 16));
        byte[] stbl = box("stbl", full("stsd", 0, ints(1), sowt), full("stts", 0, ints(0)), full("stsc", 0, ints(0)),
                full("stsz", 0, ints(0, 0)), full("stco", 0, ints(0)));
        byte[] minf = box("minf", full("smhd", 0, ints(0)), box("dinf", full("dref", 0, ints(1), full("url ", 1))), stbl);
        byte[] mdia = box("mdia", full("mdhd", 0, ints(0, 0, RATE, 0, 0x55c40000)),
                full("hdlr", 0, ints(0), ascii("soun"), ints(0, 0, 0), new byte[1]), minf);
        byte[] trak = box("trak", full("tkhd", 7, ints(0, 0, 1, 0, 0, 0, 0, 0, 0x1000000), ints(matrix), ints(0, 0)), mdia);
        byte[] mvex = box("mvex", full("trex", 0, ints(1, 1, RATE / 10, RATE / 10 * 2, 0)));
        return concat(box("ftyp", ascii("iso6"), ints(0), ascii("iso6")),
                box("moov", full("mvhd", 0, ints(0, 0, RATE, 0, 0x10000, 0x1000000, 0, 0), ints(matrix), new byte[24], ints(2)),
                        trak, mvex));
    }

    /** Fragment seq: SEGMENT_SECONDS of silence starting at seq * SEGMENT_SECONDS, its data right after the moof. */
    static byte[] fragment(long seq) {
        byte[] moof = moof(seq, 0);
        return concat(moof(seq, moof.length + 8), box("mdat", new byte[RATE * 2 * SEGMENT_SECONDS]));
    }

    private static byte[] moof(long seq, int dataOffset) {
        return box("moof", full("mfhd", 0, ints((int) seq)), box("traf", full("tfhd", 0x20000, ints(1)),
                full("tfdt", 0x1000000, ByteBuffer.allocate(8).putLong(seq * SEGMENT_SECONDS * RATE).array()),
                full("trun", 1, ints(SAMPLES, dataOffset))));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), ascii(type), body);
    }

    private static byte[] full(String type, int versionAndFlags, byte[]... parts) {
        return box(type, ints(versionAndFlags), concat(parts));
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    private static byte[] u16(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }
}
