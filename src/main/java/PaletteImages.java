/*
 * Walks the PNG chunk list that starts after the 8 byte signature. In the first PLTE chunk it
 * swaps each RGB triple found in mapIn for the colour at the same index of mapOut, then rewrites
 * that chunk's CRC so the decoder accepts the change. The bytes are changed in place in data, and
 * the image is built from the first length bytes.
 */
import javax.microedition.lcdui.Image;

// Recolours an indexed PNG by rewriting its palette (PLTE chunk) before the image is made.
public final class PaletteImages
{

    /**
     * CRC-32 lookup table, built on the first call to crc32 and reused after that.
     */
    private static int crcTable[];

    public static Image createImage(byte data[], int length, int mapIn[], int mapOut[])
    {
        // the chunks follow the 8 byte signature: length, type, data, CRC
        int pos = 8;
        // Needs 8 bytes for a chunk's length and type; each step skips 12 header and CRC bytes
        // plus the data.
        while(pos + 8 <= length)
        {
            int chunkLength = readInt(data, pos);
            if(data[pos + 4] == 'P' && data[pos + 5] == 'L' && data[pos + 6] == 'T' && data[pos + 7] == 'E')
            {
                // Only whole triples inside the chunk data are visited; for example, chunkLength 9
                // gives entries at pos+8, pos+11 and pos+14.
                for(int e = pos + 8; e + 3 <= pos + 8 + chunkLength; e += 3)
                {
                    int rgb = (data[e] & 0xff) << 16 | (data[e + 1] & 0xff) << 8 | data[e + 2] & 0xff;
                    for(int k = 0; k < mapIn.length; k++)
                    {
                        if(rgb == mapIn[k])
                        {
                            data[e] = (byte)(mapOut[k] >> 16);
                            data[e + 1] = (byte)(mapOut[k] >> 8);
                            data[e + 2] = (byte)mapOut[k];
                            // The first match wins, so a colour listed twice in mapIn always takes
                            // the earlier mapOut value.
                            break;
                        }
                    }
                }
                // The PNG CRC covers the 4 type bytes plus the data and is stored big-endian
                // directly after the data.
                int crc = crc32(data, pos + 4, chunkLength + 4);
                int at = pos + 8 + chunkLength;
                data[at] = (byte)(crc >>> 24);
                data[at + 1] = (byte)(crc >>> 16);
                data[at + 2] = (byte)(crc >>> 8);
                data[at + 3] = (byte)crc;
                // Only the first PLTE chunk is handled.
                break;
            }
            pos += chunkLength + 12;
        }
        return Image.createImage(data, 0, length);
    }

    private static int readInt(byte data[], int pos)
    {
        return (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16 | (data[pos + 2] & 0xff) << 8 | data[pos + 3] & 0xff;
    }

    private static int crc32(byte data[], int offset, int length)
    {
        if(crcTable == null)
        {
            crcTable = new int[256];
            for(int n = 0; n < 256; n++)
            {
                int c = n;
                for(int k = 0; k < 8; k++)
                {
                    // Uses the reflected CRC-32 polynomial 0xedb88320.
                    c = (c & 1) != 0 ? 0xedb88320 ^ c >>> 1 : c >>> 1;
                }
                crcTable[n] = c;
            }
        }
        // The register starts at all ones and is inverted on return, as CRC-32 requires.
        int c = -1;
        for(int i = offset; i < offset + length; i++)
        {
            c = crcTable[(c ^ data[i]) & 0xff] ^ c >>> 8;
        }
        return ~c;
    }
}
