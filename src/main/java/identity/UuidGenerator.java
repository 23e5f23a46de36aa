package identity;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Generates id strings of 22 URL-safe base64 characters from random UUIDs.
 */
public final class UuidGenerator {
    // number of base64 characters kept from the encoded bytes
    private static final int OUTPUT_LENGTH = 22;
    // high nibble written into the first byte
    private static final byte versionBits = Byte.parseByte("01110000", 2);
    private static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

    /**
     * Generates a new id string.
     */
    public static String generateId() {
        // Two longs fill bytes 0-15, and byte 16 holds a copy of byte 0. The 17 bytes encode to 23
        // base64 characters; keeping 22 keeps 132 bits.
        UUID uuid = UUID.randomUUID();
        ByteBuffer buf = ByteBuffer.wrap(new byte[17]);
        buf.putLong(uuid.getMostSignificantBits());
        buf.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buf.array();
        // the original first byte is kept in the extra last byte
        byte temp = bytes[0];
        bytes[16] = temp;
        // Byte 0 keeps its low nibble under versionBits; its old high nibble survives in byte 16,
        // within the 22 kept characters.
        bytes[0] = (byte) ((bytes[0] & lowNibbleMask) | versionBits);
        String testUuid = new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), Charset.defaultCharset());
        testUuid = testUuid.substring(0, OUTPUT_LENGTH);
        return testUuid;
    }

}
