package unnamed;

import android.system.Os;
import android.system.OsConstants;
import android.util.Pair;

import androidx.exifinterface.media.ExifInterface;
import kotlin.text.Charsets;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Ref;

public abstract class ImageFormatDetector {
    public static final byte[] jfifHeader = "JFIF\u0000".getBytes(Charsets.US_ASCII);
    public static final byte[] iccProfileHeader = "ICC_PROFILE\u0000".getBytes(Charsets.US_ASCII);
    public static final byte[] adobeHeader = "Adobe".getBytes(Charsets.US_ASCII);
    public static final int[] pngSignature = {0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a};
    public static final Set pngMetadataChunks = ArrayUtils.setOf(new String[]{"eXIf", "exIf", "zxIf", "tEXt", "zTXt", "iTXt", "caBX", "tIME"});
    public static final int[] jxlCodestreamSignature = {0xff, 0x0a};
    public static final int[] jxlContainerSignature = {0x00, 0x00, 0x00, 0x0c, 0x4a, 0x58, 0x4c, 0x20, 0x0d, 0x0a, 0x87, 0x0a};
    public static final Set jxlBoxTypes = ArrayUtils.setOf(new String[]{"ftyp", "jxll", "jxli", "jxlc", "jxlp"});

    public static ImageFormat detectImageFormat(InputStream input) throws IOException {
        byte[] header = new byte[12];
        Ref.IntRef bytesRead = new Ref.IntRef();
        while (bytesRead.element < 12) {
            int read = input.read(header, bytesRead.element, 12 - bytesRead.element);
            if (read < 0) {
                break;
            }
            bytesRead.element += read;
        }
        if (startsWithAt(bytesRead, header, new int[]{0xff, 0xd8, 0xff}, 0)) {
            return ImageFormat.JPEG;
        }
        int[] png = pngSignature;
        if (startsWithAt(bytesRead, header, Arrays.copyOf(png, png.length), 0)) {
            return ImageFormat.PNG;
        }
        if (startsWithAt(bytesRead, header, new int[]{'R', 'I', 'F', 'F'}, 0) && startsWithAt(bytesRead, header, new int[]{'W', 'E', 'B', 'P'}, 8)) {
            return ImageFormat.WEBP;
        }
        if (startsWithAt(bytesRead, header, new int[]{'G', 'I', 'F', '8'}, 0)) {
            return ImageFormat.GIF;
        }
        int[] codestream = jxlCodestreamSignature;
        if (!startsWithAt(bytesRead, header, Arrays.copyOf(codestream, codestream.length), 0)) {
            int[] container = jxlContainerSignature;
            if (!startsWithAt(bytesRead, header, Arrays.copyOf(container, container.length), 0)) {
                return null;
            }
        }
        return ImageFormat.JXL;
    }

    public static final boolean startsWithAt(Ref.IntRef bytesRead, byte[] bytes, int[] signature, int offset) {
        boolean matches;
        if (bytesRead.element >= signature.length + offset) {
            IntProgression indices = new IntRange(0, signature.length - 1, 1);
            Iterator iterator = indices.iterator();
            while (true) {
                if (!((IntRangeIterator) iterator).hasNextValue) {
                    matches = true;
                    break;
                }
                int index = ((IntRangeIterator) iterator).nextInt();
                if (!(bytes[offset + index] == (byte) signature[index])) {
                    matches = false;
                    break;
                }
            }
        } else {
            matches = false;
        }
        return matches;
    }

    /** Reads four bytes at the offset, little-endian when the flag is set. */
    public static int readIntAt(int offset, boolean littleEndian, byte[] bytes) {
        int result = 0;
        Iterator iterator = ChannelFactory2.intRange(0, 4).iterator();
        while (((IntRangeIterator) iterator).hasNextValue) {
            int index = ((IntRangeIterator) iterator).nextInt();
            if (littleEndian) {
                index = 3 - index;
            }
            result = (result << 8) | (bytes[offset + index] & 0x000000ff);
        }
        return result;
    }

    public static boolean startsWith(byte[] bytes, byte[] prefix) {
        boolean matches;
        if (bytes.length >= prefix.length) {
            IntProgression indices = new IntRange(0, prefix.length - 1, 1);
            Iterator iterator = indices.iterator();
            while (true) {
                if (!((IntRangeIterator) iterator).hasNextValue) {
                    matches = true;
                    break;
                }
                int index = ((IntRangeIterator) iterator).nextInt();
                if (!(bytes[index] == prefix[index])) {
                    matches = false;
                    break;
                }
            }
        } else {
            matches = false;
        }
        return matches;
    }

    public static boolean startsWithInts(byte[] bytes, int[] prefix) {
        byte[] prefixBytes = new byte[prefix.length];
        int index = 0;
        while (index < prefix.length) {
            prefixBytes[index] = (byte) prefix[index];
            index++;
        }
        return startsWith(bytes, prefixBytes);
    }

    public static void stripMetadata(InputStream input, File file, ImageFormat imageFormat) throws IOException {
        StreamReader streamReader = new StreamReader(0);
        streamReader.source = input;
        streamReader.buffer = new byte[65536];
        switch (imageFormat) {
            case GIF:
                Logger2.warn("GIFs are uploaded as they are");
                return;
            case JPEG: {
                BufferedOutputStream jpegOutput = new BufferedOutputStream(new FileOutputStream(file), 8192);
                try {
                    stripJpeg(streamReader, jpegOutput);
                } catch (Throwable th) {
                    CloseHelper.closeSuppressed(jpegOutput, th);
                    throw th;
                }
                jpegOutput.close();
                return;
            }
            case JXL: {
                BufferedOutputStream jxlOutput = new BufferedOutputStream(new FileOutputStream(file), 8192);
                try {
                    stripJxl(streamReader, jxlOutput);
                } catch (Throwable th) {
                    CloseHelper.closeSuppressed(jxlOutput, th);
                    throw th;
                }
                jxlOutput.close();
                return;
            }
            case PNG: {
                BufferedOutputStream pngOutput = new BufferedOutputStream(new FileOutputStream(file), 8192);
                try {
                    stripPng(streamReader, pngOutput);
                } catch (Throwable th) {
                    CloseHelper.closeSuppressed(pngOutput, th);
                    throw th;
                }
                pngOutput.close();
                return;
            }
            case WEBP: {
                byte[] header = streamReader.readBytes(12);
                Charset charset = Charsets.UTF_8;
                byte[] riffTag = "RIFF".getBytes(charset);
                if (startsWith(header, riffTag)) {
                    byte[] webpTag = "WEBP".getBytes(charset);
                    if (startsWith(ArrayUtils.copyOfRange(8, 12, header), webpTag)) {
                        long remaining = (((long) readIntAt(4, true, header)) & 0xffffffffL) - 4;
                        // size of the written RIFF payload, starting with the "WEBP" tag
                        long riffSize;
                        BufferedOutputStream webpOutput = new BufferedOutputStream(new FileOutputStream(file), 8192);
                        try {
                            webpOutput.write(header);
                            riffSize = 4;
                            while (remaining > 0) {
                                byte[] chunkHeader = streamReader.readBytes(8);
                                String chunkType = new String(chunkHeader, 0, 4, Charsets.US_ASCII);
                                long chunkSize = readIntAt(4, true, chunkHeader);
                                long paddedSize = (chunkSize & 1L) + (chunkSize & 0xffffffffL);
                                long totalSize = 8 + paddedSize;
                                remaining -= totalSize;
                                if (remaining < 0) {
                                    throw new IOException("WebP chunk " + chunkType + " is longer than the file");
                                }
                                switch (chunkType) {
                                    case "C2PA":
                                        streamReader.transferBytes(paddedSize, null);
                                        continue;
                                    case "EXIF":
                                        streamReader.transferBytes(paddedSize, null);
                                        continue;
                                    case "VP8X": {
                                        byte[] chunkData = streamReader.readBytes((int) paddedSize);
                                        if (chunkData.length != 0) {
                                            // clear the EXIF and XMP flags
                                            chunkData[0] = (byte) (chunkData[0] & (-13));
                                        }
                                        webpOutput.write(chunkHeader);
                                        webpOutput.write(chunkData);
                                        break;
                                    }
                                    case "XMP ":
                                        streamReader.transferBytes(paddedSize, null);
                                        continue;
                                    default:
                                        webpOutput.write(chunkHeader);
                                        streamReader.transferBytes(paddedSize, webpOutput);
                                        break;
                                }
                                riffSize += totalSize;
                            }
                        } catch (Throwable th) {
                            CloseHelper.closeSuppressed(webpOutput, th);
                            throw th;
                        }
                        webpOutput.close();
                        // patch the little-endian RIFF size after the removed chunks
                        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
                        try {
                            randomAccessFile.seek(4L);
                            IntProgression shifts = ChannelFactory2.withStep(8, ChannelFactory2.intRange(0, 32));
                            int shift = shifts.getFirst();
                            int lastShift = shifts.getLast();
                            int step = shifts.getStep();
                            if (step > 0 && shift <= lastShift || step < 0 && lastShift <= shift) {
                                while (true) {
                                    randomAccessFile.write((int) (riffSize >> shift) & 0xff);
                                    if (shift == lastShift) {
                                        break;
                                    }
                                    shift += step;
                                }
                            }
                        } catch (Throwable th) {
                            CloseHelper.closeSuppressed(randomAccessFile, th);
                            throw th;
                        }
                        randomAccessFile.close();
                        return;
                    }
                }
                Logger2.warn("Not a WebP");
                return;
            }
            default:
                Assertions.throwUnsupported();
                return;
        }
    }

    public static void stripJpeg(StreamReader reader, BufferedOutputStream output) throws IOException {
        if (reader.readUnsignedByte() == 0xff && reader.readUnsignedByte() == 0xd8) {
            output.write(0xff);
            output.write(0xd8);
            if (reader.readUnsignedByte() != 0xff) {
                Logger2.warn("Expected a JPEG marker");
                return;
            }
            int marker = reader.readUnsignedByte();
            while (marker == 0xff) {
                marker = reader.readUnsignedByte();
            }
            segments:
            while (marker != 0xd9) {
                // 0x01 and the restart markers carry no length
                if (marker != 0x01 && (208 > marker || marker >= 216)) {
                    int segmentLength = (reader.readUnsignedByte() << 8) | reader.readUnsignedByte();
                    if (segmentLength < 2) {
                        Logger2.warn(MessageFormat.formatInt(segmentLength, "Invalid JPEG segment length "));
                        return;
                    }
                    byte[] segment = reader.readBytes(segmentLength - 2);
                    if (marker == 0xe0) {
                        segment = (!startsWith(segment, jfifHeader) || segment.length < 14) ? null : Arrays.copyOf(segment, 14);
                        if (segment != null) {
                            segment[12] = 0;
                            segment[13] = 0;
                        }
                    } else if (marker == 0xe2) {
                        if (!startsWith(segment, iccProfileHeader)) {
                            segment = null;
                        }
                    } else if (marker == 0xee) {
                        if (!startsWith(segment, adobeHeader)) {
                            segment = null;
                        }
                    } else if (225 <= marker && marker < 240) {
                        segment = null;
                    } else if (marker == 0xfe) {
                        segment = null;
                    }
                    if (segment != null) {
                        output.write(0xff);
                        output.write(marker);
                        output.write((segment.length + 2) >> 8);
                        output.write((segment.length + 2) & 255);
                        output.write(segment);
                    }
                    if (marker == 0xda) {
                        // copy the entropy-coded scan up to the next real marker
                        byte[] buffer = (byte[]) reader.buffer;
                        while (true) {
                            if (reader.position == reader.limit) {
                                reader.fillBuffer();
                            }
                            int end;
                            for (end = reader.position; end < reader.limit && buffer[end] != -1; end++) {}
                            int start = reader.position;
                            output.write(buffer, start, end - start);
                            reader.position = end;
                            if (end != reader.limit) {
                                end++;
                                reader.position = end;
                                for (marker = reader.readUnsignedByte(); marker == 0xff; marker = reader.readUnsignedByte()) {}
                                if (marker != 0 && (208 > marker || marker >= 216)) {
                                    continue segments;
                                }
                                output.write(0xff);
                                output.write(marker);
                            }
                        }
                    }
                } else {
                    output.write(0xff);
                    output.write(marker);
                }
                if (reader.readUnsignedByte() != 0xff) {
                    Logger2.warn("Expected a JPEG marker");
                    return;
                }
                marker = reader.readUnsignedByte();
                while (marker == 0xff) {
                    marker = reader.readUnsignedByte();
                }
            }
            output.write(0xff);
            output.write(0xd9);
            return;
        }
        Logger2.warn("Not a JPEG");
    }

    public static void stripJxl(StreamReader reader, BufferedOutputStream output) throws IOException {
        int codestreamLength = jxlCodestreamSignature.length;
        byte[] start = reader.readBytes(codestreamLength);
        int[] codestream = jxlCodestreamSignature;
        if (startsWithInts(start, codestream)) {
            output.write(start);
            reader.copyRemaining(output);
            return;
        }
        int containerLength = jxlContainerSignature.length;
        byte[] containerStart = ArrayUtils.concat(start, reader.readBytes(containerLength - start.length));
        int[] container = jxlContainerSignature;
        if (!startsWithInts(containerStart, container)) {
            Logger2.warn("Not a JPEG XL");
            return;
        }
        output.write(containerStart);
        boolean exit = false;
        while (!exit) {
            byte[] boxHeader = reader.readBytes(8);
            String boxType = new String(boxHeader, 4, 4, Charsets.US_ASCII);
            long boxSize = ((long) readIntAt(0, false, boxHeader)) & 0xffffffffL;
            if (boxSize == 1) {
                boxHeader = ArrayUtils.concat(boxHeader, reader.readBytes(8));
            }
            boolean shouldCopy = jxlBoxTypes.contains(boxType);
            if (shouldCopy) {
                output.write(boxHeader);
            }
            if (boxSize == 0) {
                // the box runs to the end of the file
                reader.copyRemaining(shouldCopy ? output : null);
                if (!boxType.equals("jxlc") && !boxType.equals("jxlp")) {
                    Logger2.warn("JPEG XL without the end of its codestream");
                    return;
                }
                exit = true;
            } else {
                if (boxSize == 1) {
                    boxSize = (((long) readIntAt(8, false, boxHeader)) << 32) | (((long) readIntAt(12, false, boxHeader)) & 0xffffffffL);
                }
                long contentSize = boxSize - boxHeader.length;
                if (contentSize < (boxType.equals("jxlp") ? 4 : 0)) {
                    Logger2.warn("Invalid size of JPEG XL box " + boxType);
                    return;
                } else if (boxType.equals("jxlp")) {
                    byte[] partIndex = reader.readBytes(4);
                    output.write(partIndex);
                    reader.transferBytes(contentSize - 4, output);
                    exit = (partIndex[0] & 0b10000000) != 0;
                } else {
                    reader.transferBytes(contentSize, shouldCopy ? output : null);
                    exit = boxType.equals("jxlc");
                }
            }
        }
    }

    public static void stripPng(StreamReader reader, BufferedOutputStream output) throws IOException {
        int signatureLength = pngSignature.length;
        byte[] signature = reader.readBytes(signatureLength);
        int[] png = pngSignature;
        if (startsWithInts(signature, png)) {
            output.write(signature);
            boolean exit = false;
            while (!exit) {
                byte[] chunkHeader = reader.readBytes(8);
                int chunkLength = readIntAt(0, false, chunkHeader);
                if (chunkLength >= 0) {
                    String chunkType = new String(chunkHeader, 4, 4, Charsets.US_ASCII);
                    // chunk data followed by its CRC
                    long remainingLength = ((long) chunkLength) + ((long) 4);
                    boolean isMetadata = pngMetadataChunks.contains(chunkType);
                    if (isMetadata) {
                        reader.transferBytes(remainingLength, null);
                    } else {
                        output.write(chunkHeader);
                        reader.transferBytes(remainingLength, output);
                    }
                    exit = chunkType.equals("IEND");
                } else {
                    Logger2.warn("Invalid PNG chunk length");
                    return;
                }
            }
            return;
        }
        Logger2.warn("Not a PNG");
    }

    public static void setOrientation(File file, int orientation) throws IOException {
        if (orientation != 1 && 2 <= orientation && orientation < 9) {
            FileInputStream formatInput = new FileInputStream(file);
            ImageFormat imageFormat;
            try {
                imageFormat = detectImageFormat(formatInput);
            } catch (Throwable th) {
                CloseHelper.closeSuppressed(formatInput, th);
                throw th;
            }
            formatInput.close();
            if (imageFormat != ImageFormat.JXL) {
                ExifInterface exif = new ExifInterface(file);
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                exif.saveAttributes();
                /* ExifInterface's setAttribute and saveAttributes, as compiled into this method (they read the
                   library's private fields, so the two calls above stand for them):
                String value = String.valueOf(orientation);
                int[] formatByteCounts = zh2.S;
                setAttribute:
                {
                    if (value != null && zh2.Z.contains("Orientation") && !value.contains("/")) {
                        try {
                            double parsed = Double.parseDouble(value);
                            Fraction fraction;
                            if (!(parsed >= 9.223372036854776E18) && !(parsed <= -9.223372036854776E18)) {
                                // continued fraction approximation of the value
                                double absolute = Math.abs(parsed);
                                double tolerance = 1e-08 * absolute;
                                long numerator = 1L;
                                long previousNumerator = 0L;
                                long denominator = 0L;
                                long previousDenominator = 1L;
                                double remainder = absolute;
                                while (true) {
                                    double fractionalPart = remainder % 1.0;
                                    long wholePart = (long) (remainder - fractionalPart);
                                    long nextNumerator = wholePart * numerator + previousNumerator;
                                    long nextDenominator = wholePart * denominator + previousDenominator;
                                    remainder = 1.0 / fractionalPart;
                                    if (!(Math.abs(absolute - (double) nextNumerator / nextDenominator) > tolerance)) {
                                        fraction = new Fraction(parsed < 0.0 ? -nextNumerator : nextNumerator, nextDenominator);
                                        break;
                                    }
                                    previousDenominator = denominator;
                                    denominator = nextDenominator;
                                    previousNumerator = numerator;
                                    numerator = nextNumerator;
                                }
                            } else {
                                fraction = new Fraction(parsed > 0.0 ? Long.MAX_VALUE : Long.MIN_VALUE, 1L);
                            }
                            value = fraction.toString();
                        } catch (NumberFormatException e) {
                            break setAttribute;
                        }
                    }
                    for (int ifdIndex = 0; ifdIndex < zh2.V.length; ifdIndex++) {
                        if (ifdIndex != 4 || exif.i) {
                            ExifTagInfo tagInfo = (ExifTagInfo) zh2.Y[ifdIndex].get("Orientation");
                            if (tagInfo != null) {
                                int format = tagInfo.secondaryFormat;
                                int primaryFormat = tagInfo.primaryFormat;
                                HashMap[] attributeMaps = exif.f;
                                if (value == null) {
                                    attributeMaps[ifdIndex].remove("Orientation");
                                } else {
                                    Pair pair = zh2.p(value);
                                    if (primaryFormat != ((Integer) pair.first).intValue()
                                            && primaryFormat != ((Integer) pair.second).intValue()) {
                                        if (format == -1 || format != ((Integer) pair.first).intValue()
                                                && format != ((Integer) pair.second).intValue()) {
                                            if (primaryFormat != 1 && primaryFormat != 7 && primaryFormat != 2) {
                                                if (zh2.v) {
                                                    // format names were only looked up for debug output
                                                    String[] formatNames = zh2.R;
                                                    String primaryName = formatNames[primaryFormat];
                                                    if (format != -1) {
                                                        String secondaryName = formatNames[format];
                                                    }
                                                    String guessedPrimaryName = formatNames[((Integer) pair.first).intValue()];
                                                    if (((Integer) pair.second).intValue() != -1) {
                                                        String guessedSecondaryName = formatNames[((Integer) pair.second).intValue()];
                                                    }
                                                }
                                                continue;
                                            }
                                            format = primaryFormat;
                                        }
                                    } else {
                                        format = primaryFormat;
                                    }
                                    switch (format) {
                                        case 1: {
                                            HashMap attributes = attributeMaps[ifdIndex];
                                            ExifValue attribute;
                                            if (value.length() == 1 && value.charAt(0) >= '0' && value.charAt(0) <= '1') {
                                                byte[] bytes = {(byte) (value.charAt(0) - 48)};
                                                attribute = new ExifValue(1, 1, bytes);
                                            } else {
                                                byte[] bytes = value.getBytes(zh2.b0);
                                                attribute = new ExifValue(1, bytes.length, bytes);
                                            }
                                            attributes.put("Orientation", attribute);
                                            break;
                                        }
                                        case 2:
                                        case 7: {
                                            attributeMaps[ifdIndex].put("Orientation", ExifValue.fromString(value));
                                            break;
                                        }
                                        case 3: {
                                            String[] parts = value.split(",", -1);
                                            int[] values = new int[parts.length];
                                            for (int j = 0; j < parts.length; j++) {
                                                values[j] = Integer.parseInt(parts[j]);
                                            }
                                            attributeMaps[ifdIndex].put("Orientation", ExifValue.fromInts(values, exif.h));
                                            break;
                                        }
                                        case 4: {
                                            String[] parts = value.split(",", -1);
                                            long[] values = new long[parts.length];
                                            for (int j = 0; j < parts.length; j++) {
                                                values[j] = Long.parseLong(parts[j]);
                                            }
                                            attributeMaps[ifdIndex].put("Orientation", ExifValue.fromLongs(values, exif.h));
                                            break;
                                        }
                                        case 5: {
                                            String[] parts = value.split(",", -1);
                                            Fraction[] values = new Fraction[parts.length];
                                            for (int j = 0; j < parts.length; j++) {
                                                String[] terms = parts[j].split("/", -1);
                                                values[j] = new Fraction((long) Double.parseDouble(terms[0]),
                                                        (long) Double.parseDouble(terms[1]));
                                            }
                                            attributeMaps[ifdIndex].put("Orientation", ExifValue.fromFractions(values, exif.h));
                                            break;
                                        }
                                        case 9: {
                                            String[] parts = value.split(",", -1);
                                            int length = parts.length;
                                            int[] values = new int[length];
                                            for (int j = 0; j < parts.length; j++) {
                                                values[j] = Integer.parseInt(parts[j]);
                                            }
                                            HashMap attributes = attributeMaps[ifdIndex];
                                            ByteOrder byteOrder = exif.h;
                                            ByteBuffer buffer = ByteBuffer.wrap(new byte[formatByteCounts[9] * length]);
                                            buffer.order(byteOrder);
                                            for (int j = 0; j < length; j++) {
                                                buffer.putInt(values[j]);
                                            }
                                            attributes.put("Orientation", new ExifValue(9, length, buffer.array()));
                                            break;
                                        }
                                        case 10: {
                                            String[] parts = value.split(",", -1);
                                            int length = parts.length;
                                            Fraction[] values = new Fraction[length];
                                            for (int j = 0; j < parts.length; j++) {
                                                String[] terms = parts[j].split("/", -1);
                                                values[j] = new Fraction((long) Double.parseDouble(terms[0]),
                                                        (long) Double.parseDouble(terms[1]));
                                            }
                                            HashMap attributes = attributeMaps[ifdIndex];
                                            ByteOrder byteOrder = exif.h;
                                            ByteBuffer buffer = ByteBuffer.wrap(new byte[formatByteCounts[10] * length]);
                                            buffer.order(byteOrder);
                                            for (int j = 0; j < length; j++) {
                                                Fraction fraction = values[j];
                                                buffer.putInt((int) fraction.numerator);
                                                buffer.putInt((int) fraction.denominator);
                                            }
                                            attributes.put("Orientation", new ExifValue(10, length, buffer.array()));
                                            break;
                                        }
                                        case 12: {
                                            String[] parts = value.split(",", -1);
                                            int length = parts.length;
                                            double[] values = new double[length];
                                            for (int j = 0; j < parts.length; j++) {
                                                values[j] = Double.parseDouble(parts[j]);
                                            }
                                            HashMap attributes = attributeMaps[ifdIndex];
                                            ByteOrder byteOrder = exif.h;
                                            ByteBuffer buffer = ByteBuffer.wrap(new byte[formatByteCounts[12] * length]);
                                            buffer.order(byteOrder);
                                            for (int j = 0; j < length; j++) {
                                                buffer.putDouble(values[j]);
                                            }
                                            attributes.put("Orientation", new ExifValue(12, length, buffer.array()));
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                int imageType = exif.d;
                if (imageType != 4 && imageType != 13 && imageType != 14) {
                    Logger2.warn("ExifInterface only supports saving attributes for JPEG, PNG, and WebP formats.");
                    return;
                }
                if (exif.b == null && exif.a == null) {
                    Logger2.warn("ExifInterface does not support saving attributes for the current input.");
                    return;
                }
                if (exif.i && exif.j && !exif.k) {
                    Logger2.warn("ExifInterface does not support saving attributes when the image file has non-consecutive thumbnail strips");
                    return;
                }
                int thumbnailFormat = exif.o;
                exif.n = thumbnailFormat != 6 && thumbnailFormat != 7 ? null : exif.n();
                // copy the original file aside before rewriting it
                File tempFile;
                InputStream originalInput = null;
                FileOutputStream tempOutput = null;
                try {
                    tempFile = File.createTempFile("temp", "tmp");
                    if (exif.a != null) {
                        originalInput = new FileInputStream(exif.a);
                    } else {
                        Os.lseek(exif.b, 0L, OsConstants.SEEK_SET);
                        originalInput = new FileInputStream(exif.b);
                    }
                    tempOutput = new FileOutputStream(tempFile);
                    StreamUtils.copy(originalInput, tempOutput);
                } catch (Exception e) {
                    throw new IOException("Failed to copy original file to temp file", e);
                } finally {
                    StreamUtils.closeQuietly(originalInput);
                    StreamUtils.closeQuietly(tempOutput);
                }
                boolean keepTempFile = false;
                FileInputStream tempInput = null;
                FileOutputStream fileOutput = null;
                BufferedInputStream bufferedInput = null;
                BufferedOutputStream bufferedOutput = null;
                try {
                    tempInput = new FileInputStream(tempFile);
                    if (exif.a != null) {
                        fileOutput = new FileOutputStream(exif.a);
                    } else {
                        Os.lseek(exif.b, 0L, OsConstants.SEEK_SET);
                        fileOutput = new FileOutputStream(exif.b);
                    }
                    bufferedInput = new BufferedInputStream(tempInput);
                    bufferedOutput = new BufferedOutputStream(fileOutput);
                    int format = exif.d;
                    if (format == 4) {
                        exif.B(bufferedInput, bufferedOutput);
                    } else if (format == 13) {
                        exif.C(bufferedInput, bufferedOutput);
                    } else if (format == 14) {
                        exif.D(bufferedInput, bufferedOutput);
                    }
                } catch (Exception e) {
                    // restore the original file from the copy
                    try {
                        tempInput = new FileInputStream(tempFile);
                        if (exif.a != null) {
                            fileOutput = new FileOutputStream(exif.a);
                        } else {
                            Os.lseek(exif.b, 0L, OsConstants.SEEK_SET);
                            fileOutput = new FileOutputStream(exif.b);
                        }
                        StreamUtils.copy(tempInput, fileOutput);
                    } catch (Exception restoreError) {
                        keepTempFile = true;
                        throw new IOException("Failed to save new file. Original file is stored in "
                                + tempFile.getAbsolutePath(), restoreError);
                    } finally {
                        StreamUtils.closeQuietly(tempInput);
                        StreamUtils.closeQuietly(fileOutput);
                    }
                    throw new IOException("Failed to save new file", e);
                } finally {
                    StreamUtils.closeQuietly(bufferedInput);
                    StreamUtils.closeQuietly(bufferedOutput);
                    if (!keepTempFile) {
                        tempFile.delete();
                    }
                }
                exif.n = null;
                */
            }
        }
    }
}
