/*
 * Decodes MessagePack values from an InputStream into Java objects: Integer, Long, Float, Double,
 * Boolean, String, List and Map, with nil as null. Each read call consumes one complete top-level
 * value, recursing through readNextList and readNextMap for nested containers. It leaves the
 * stream just after that value, so repeated calls return successive values. The wrapped stream is
 * the only state; headers and fixed-width numbers are read byte by byte and payloads in chunks by
 * readNextBytes. Extension types and the 0xc1 byte throw IOException.
 */
package com.sylerio.audioservice.metadata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessagePackDecoder {

    /**
     * Caps the scratch buffer and the initial output capacity in readNextBytes, so a large
     * declared length is copied in chunks of at most this many bytes.
     */
    private static final int READ_BUFFER_SIZE = 8192;

    private final InputStream mInputStream;

    public MessagePackDecoder(final InputStream inputStream) {
        mInputStream = inputStream;
    }

    public Object read() throws IOException {
        return readNext();
    }

    /**
     * Dispatches on the first byte: a clear top bit is a positive fixint, 0xe0-0xff a negative
     * fixint, 0xc0-0xdf the switch below, 0xa0-0xbf a fixstr, 0x90-0x9f a fixarray and 0x80-0x8f a
     * fixmap. End of stream throws, so it is never mistaken for nil.
     */
    private Object readNext() throws IOException {
        final int next = mInputStream.read();
        if (next < 0) {
            throw new IOException("Unexpected end of stream");
        }

        if ((next & 0b10000000) == 0) {
            return next;
        } else {
            if ((next & 0b01000000) > 0) {
                if ((next & 0b00100000) > 0) {
                    // Sign-extends by ORing in the high bits, so 0xff becomes -1 and 0xe0 becomes
                    // -32.
                    return next | 0xFFFFFF00;
                } else {
                    switch (next) {
                        case 0xc0: {
                            return null;
                        }
                        case 0xc1: {
                            throw new IOException("Not used");
                        }
                        case 0xc2: {
                            return false;
                        }
                        case 0xc3: {
                            return true;
                        }
                        case 0xc4: {
                            // Bin 8, 16 and 32 return the raw bytes as the one element of a
                            // fixed-size list, not as a bare array.
                            return Arrays.asList((Object) readNextBytes(readNextInt(1)));
                        }
                        case 0xc5: {
                            return Arrays.asList((Object) readNextBytes(readNextInt(2)));
                        }
                        case 0xc6: {
                            return Arrays.asList((Object) readNextBytes(readNextInt(4)));
                        }
                        case 0xc7:
                        case 0xc8:
                        case 0xc9: {
                            throw new IOException("We do not support extension types");
                        }
                        case 0xca: {
                            // Floats and doubles are read big-endian here, like the integer
                            // and length helpers.
                            return ByteBuffer.wrap(readNextBytes(4)).order(ByteOrder.BIG_ENDIAN).getFloat();
                        }
                        case 0xcb: {
                            return ByteBuffer.wrap(readNextBytes(8)).order(ByteOrder.BIG_ENDIAN).getDouble();
                        }
                        case 0xcc: {
                            return mInputStream.read();
                        }
                        case 0xcd: {
                            return readNextInt(2);
                        }
                        case 0xce: {
                            // uint32 is widened to a long, so ff ff ff ff gives 4294967295 instead
                            // of a negative int.
                            return readNextLong(4);
                        }
                        case 0xcf: {
                            return readNextLong(8);
                        }
                        case 0xd0: {
                            return convertByteToInt(mInputStream.read());
                        }
                        case 0xd1: {
                            // int16 is sign-extended through a short cast, so 0xFFFF becomes -1.
                            return (int) (short) readNextInt(2);
                        }
                        case 0xd2: {
                            return readNextInt(4);
                        }
                        case 0xd3: {
                            return readNextLong(8);
                        }
                        case 0xd4:
                        case 0xd5:
                        case 0xd6:
                        case 0xd7:
                        case 0xd8: {
                            throw new IOException("We do not support extension types");
                        }
                        case 0xd9: {
                            final byte[] str = readNextBytes(readNextInt(1));
                            // Str 8, 16 and 32 decode with the platform default charset, as new
                            // String(byte[]) does.
                            return new String(str);
                        }
                        case 0xda: {
                            final byte[] str = readNextBytes(readNextInt(2));
                            return new String(str);
                        }
                        case 0xdb: {
                            final byte[] str = readNextBytes(readNextInt(4));
                            return new String(str);
                        }
                        case 0xdc: {
                            // Array and map 16/32 read a big-endian count first, then that many
                            // elements or key/value pairs.
                            return readNextList(readNextInt(2));
                        }
                        case 0xdd: {
                            return readNextList(readNextInt(4));
                        }
                        case 0xde: {
                            return readNextMap(readNextInt(2));
                        }
                        case 0xdf: {
                            return readNextMap(readNextInt(4));
                        }
                    }
                }
            } else {
                if ((next & 0b00100000) > 0) {
                    final byte[] str = readNextBytes(0b00011111 & next);
                    return new String(str);
                } else {
                    // Bit 4 separates fixarray from fixmap, and the low four bits give the count,
                    // up to 15, so 0x93 is a three-element list and 0x82 a two-pair map.
                    final int length = 0b00001111 & next;
                    if ((next & 0b00010000) > 0) {
                        return readNextList(length);
                    } else {
                        return readNextMap(length);
                    }
                }
            }
        }
        // Every byte from 0xc0 to 0xdf has a case that returns or throws, so this is never
        // reached; Java requires it because the switch has no default.
        return null;
    }

    /**
     * Accumulates length bytes big-endian, shifting eight bits per byte, so 0x01 0x02 gives 258.
     * With length 4, a top byte of 0x80 or more yields a negative int.
     */
    private int readNextInt(final int length) throws IOException {
        int result = 0;
        for (int i = 0; i < length; i++) {
            int next = mInputStream.read();
            result = result << Byte.SIZE | next;
        }
        return result;
    }

    /**
     * Same as readNextInt but into a long, so four bytes never go negative.
     */
    private long readNextLong(final int length) throws IOException {
        long result = 0;
        for (int i = 0; i < length; i++) {
            int next = mInputStream.read();
            result = result << Byte.SIZE | next;
        }
        return result;
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked, and throws if the stream
     * ends first. A 32-bit length of 2^31 or more arrives negative from readNextInt and is
     * rejected by the check; a length of 0 gives an empty array.
     */
    private byte[] readNextBytes(final int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid length " + length);
        }
        final byte[] buffer = new byte[Math.min(length, READ_BUFFER_SIZE)];
        final ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
        int remaining = length;
        while (remaining > 0) {
            final int read = mInputStream.read(buffer, 0, Math.min(remaining, buffer.length));
            if (read < 0) {
                throw new IOException("Could not read enough bytes length " + length);
            }
            out.write(buffer, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    /**
     * Reads each key before its value; a repeated key keeps the last value, and the HashMap does
     * not preserve the encoded order.
     */
    private Map<Object, Object> readNextMap(final int length) throws IOException {
        final Map<Object, Object> result = new HashMap<>();
        for (int i = 0; i < length; i++) {
            final Object key = readNext();
            final Object object = readNext();
            result.put(key, object);
        }
        return result;

    }

    private List<Object> readNextList(final int length) throws IOException {
        final List<Object> result = new LinkedList<>();
        for (int i = 0; i < length; i++) {
            result.add(readNext());
        }
        return result;
    }

    // Sign-extends an unsigned byte value (0..255) read from the stream
    private int convertByteToInt(final int data) {
        // 0x80 gives -128 and 0xff gives -1; 0 to 127 pass through unchanged.
        if (data > Byte.MAX_VALUE) {
            return data | 0xFFFFFF00;
        }
        return data;
    }

}
