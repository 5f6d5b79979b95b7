/*
 * Writes a gzip file whose "RA" extra field lists each chunk's compressed size, so chunks can be
 * found without reading the whole stream. addChunk compresses each chunk into a temporary data
 * file and records its size in a temporary sizes file, while the CRC and the uncompressed length
 * add up. finish writes the header, the optional name, the buffered data and the CRC and length
 * trailer to out. Call addChunk any number of times, then finish once, then close to end the
 * deflater and delete the temporary files. close does not close out.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class DzipWriter implements Closeable {
    public final FileOutputStream chunksOut;
    public final FileOutputStream dataOut;
    public final CRC32 crc;
    public final File chunksFile;
    public final File dataFile;
    public final Deflater deflater;
    public final OutputStream out;
    public final String name;
    public int chunkCount;
    public long totalBytes;

    public DzipWriter(OutputStream out, String name) throws IOException {
        this.out = out;
        this.name = name;
        // The deflater is raw (nowrap), because finish writes the gzip header and trailer itself.
        deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        crc = new CRC32();

        chunksFile = File.createTempFile("dzwriter_", ".chunks");
        chunksOut = new FileOutputStream(chunksFile);

        dataFile = File.createTempFile("dzwriter_", ".data");
        dataOut = new FileOutputStream(dataFile);
    }

    public final void addChunk(byte[] data, int length) throws IOException {
        // The CRC and total length cover the uncompressed bytes, which is what the gzip trailer
        // records.
        crc.update(data, 0, length);
        totalBytes += length;

        // Each chunk ends with a full flush, so every chunk can be inflated on its own and the
        // chunks still read on as one deflate stream.
        deflater.reset();
        deflater.setInput(data, 0, length);

        byte[] buffer = new byte[8192];
        int compressedSize = 0;
        int count = buffer.length;
        // Output is drained until a deflate call fills less than the whole buffer.
        while (count == buffer.length) {
            count = deflater.deflate(buffer, 0, buffer.length, Deflater.FULL_FLUSH);
            if (count > 0) {
                dataOut.write(buffer, 0, count);
                compressedSize += count;
            }
        }

        // compressed chunk size, little-endian 16 bit
        chunksOut.write(compressedSize & 0xFF);
        chunksOut.write((compressedSize >> 8) & 0xFF);
        chunkCount++;
    }

    public final void finish() throws IOException {
        // An empty final block ends the deflate stream after the last chunk.
        deflater.reset();
        deflater.finish();
        byte[] end = new byte[16];
        dataOut.write(end, 0, deflater.deflate(end));
        // Both temporary streams are closed before they are read back, so every written byte is in
        // the files.
        chunksOut.close();
        dataOut.close();

        ByteBuffer header = ByteBuffer.allocate(65536).order(ByteOrder.LITTLE_ENDIAN);
        // The subfield holds three shorts (version, chunk length, chunk count) plus one short per
        // chunk, and xlen adds the 4-byte subfield header. E.g. 3 chunks give 12 and 16.
        int subFieldLen = 2 + 2 + 2 + 2 * chunkCount;
        int xlen = 4 + subFieldLen;

        // gzip header with an "RA" extra field that lists the compressed chunk sizes
        header.clear();
        header.put((byte) 0x1f);
        header.put((byte) 0x8b);
        header.put((byte) Deflater.DEFLATED);
        // FEXTRA is always set, and FNAME only when a name is given, matching the name written
        // after the header.
        byte flg = 0x04;
        if (name != null) flg |= 0x08;
        header.put(flg);
        // Zero modification time and extra flags, then the OS byte, as the gzip header layout
        // requires.
        header.putInt(0);
        header.put((byte) 0);
        header.put((byte) 3);

        header.putShort((short) xlen);
        header.put((byte) 'R');
        header.put((byte) 'A');
        header.putShort((short) subFieldLen);
        header.putShort((short) 1);
        header.putShort((short) -7221);
        header.putShort((short) chunkCount);

        // Each size is read back as two bytes, low byte first, in the order addChunk wrote them.
        try (RandomAccessFile sizes = new RandomAccessFile(chunksFile, "r")) {
            for (int i = 0; i < chunkCount; i++) {
                int low = sizes.read() & 0xFFFF;
                int high = sizes.read() & 0xFFFF;
                header.putShort((short) (low | (high << 8)));
            }
        }

        // Only the bytes put so far, up to the buffer position, are written.
        out.write(header.array(), 0, header.position());

        // The name is followed by a zero byte, which ends the gzip FNAME field.
        if (name != null) {
            out.write(name.getBytes(TextEncodings.standard));
            out.write(0);
        }

        try (RandomAccessFile data = new RandomAccessFile(dataFile, "r")) {
            byte[] buffer = new byte[65536];
            int count;
            while ((count = data.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }

        // The header buffer is reused for the trailer: the CRC32, then the uncompressed length
        // modulo 2^32, both little-endian.
        header.clear();
        header.putInt((int) crc.getValue());
        header.putInt((int) (totalBytes & 0xFFFFFFFFL));
        out.write(header.array(), 0, 8);
    }

    @Override
    public final void close() {
        // Each close is tried on its own and any exception is ignored, so the temporary files are
        // still deleted. Streams already closed by finish are closed again here.
        deflater.end();
        try {
            chunksOut.close();
        } catch (Exception ignored) {
        }
        try {
            dataOut.close();
        } catch (Exception ignored) {
        }
        chunksFile.delete();
        dataFile.delete();
    }
}
