package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class ImageTypeParser implements HeaderParser {
    public static final byte[] exifHeader;
    public static final byte[] mpfHeader;
    public static final int[] bytesPerFormat;

    static {
        byte[] bytes = "Exif\u0000\u0000".getBytes(Charset.forName("UTF-8"));
        exifHeader = bytes;
        byte[] bytes2 = "MPF".getBytes(Charset.forName("UTF-8"));
        mpfHeader = bytes2;
        bytesPerFormat = new int[]{0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};
    }

    public static int readOrientation(ByteReader2 reader, BitmapPool pool) {
        try {
            int magic = reader.readInt();
            if (65496 != (magic & 65496) && magic != 19789 && magic != 18761) {
                return -1;
            }
            int segmentLength = findSegmentLength(reader, 225);
            if (segmentLength == -1) {
                return -1;
            }
            byte[] segment = (byte[]) pool.get(segmentLength, byte[].class);
            try {
                return parseExifOrientation(reader, segment, segmentLength);
            } finally {
                pool.put(segment);
            }
        } catch (EndOfInputException e) {
            return -1;
        }
    }

    public static ImageHeaderParser.ImageType readImageType(ByteReader2 reader) {
        try {
            int magic = reader.readInt();
            if (magic == 65496) {
                return ImageHeaderParser.ImageType.JPEG;
            }
            int header3 = (magic << 8) | reader.readShort();
            if (header3 == 4671814) {
                return ImageHeaderParser.ImageType.GIF;
            }
            int header4 = (header3 << 8) | reader.readShort();
            if (header4 == -1991225785) {
                reader.skip(21L);
                try {
                    return reader.readShort() >= 3 ? ImageHeaderParser.ImageType.PNG_A : ImageHeaderParser.ImageType.PNG;
                } catch (EndOfInputException e) {
                    return ImageHeaderParser.ImageType.PNG;
                }
            } else if (header4 != 1380533830) {
                return getIsoBmffType(reader, header4);
            } else {
                reader.skip(4L);
                if (((reader.readInt() << 16) | reader.readInt()) != 1464156752) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                int chunkHeader = (reader.readInt() << 16) | reader.readInt();
                if ((chunkHeader & -256) != 1448097792) {
                    return ImageHeaderParser.ImageType.UNKNOWN;
                }
                int chunkType = chunkHeader & 255;
                if (chunkType == 88) {
                    reader.skip(4L);
                    short flags = reader.readShort();
                    return (flags & 2) != 0 ? ImageHeaderParser.ImageType.ANIMATED_WEBP : (flags & 16) != 0 ? ImageHeaderParser.ImageType.WEBP_A : ImageHeaderParser.ImageType.WEBP;
                } else if (chunkType == 76) {
                    reader.skip(4L);
                    return (reader.readShort() & 8) != 0 ? ImageHeaderParser.ImageType.WEBP_A : ImageHeaderParser.ImageType.WEBP;
                } else {
                    return ImageHeaderParser.ImageType.WEBP;
                }
            }
        } catch (EndOfInputException e) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static boolean hasMpfHeader(ByteReader2 reader, BitmapPool pool) throws EndOfInputException {
        if (readImageType(reader) == ImageHeaderParser.ImageType.JPEG) {
            for (int segmentLength = findSegmentLength(reader, 226); segmentLength > 0; segmentLength = findSegmentLength(reader, 226)) {
                byte[] segment = (byte[]) pool.get(segmentLength, byte[].class);
                try {
                    if (reader.readBytes(segmentLength, segment) != segmentLength ? false : startsWith(segment, segmentLength, mpfHeader)) {
                        return true;
                    }
                } finally {
                    pool.put(segment);
                }
            }
        }
        return false;
    }

    public static boolean startsWith(byte[] bytes, int length, byte[] prefix) {
        boolean matches = bytes != null && prefix != null && length > prefix.length;
        if (matches) {
            for (int index = 0; index < prefix.length; index++) {
                if (bytes[index] != prefix[index]) {
                    return false;
                }
            }
        }
        return matches;
    }

    public static boolean isHeifBrand(int brand) {
        return brand == 1751476579 || brand == 1751476600 || brand == 1751479907 || brand == 1751479928 || brand == 1835623985 || brand == 1836279345;
    }

    public static int findSegmentLength(ByteReader2 reader, int wantedMarker) throws EndOfInputException {
        while (reader.readShort() == 255) {
            short marker = reader.readShort();
            if (marker == 218 || marker == 217) {
                break;
            }
            int segmentLength = reader.readInt() - 2;
            if (marker == wantedMarker) {
                return segmentLength;
            }
            long toSkip = segmentLength;
            if (reader.skip(toSkip) != toSkip) {
                break;
            }
        }
        return -1;
    }

    public static int parseExifOrientation(ByteReader2 reader, byte[] segment, int length) throws EndOfInputException {
        if (reader.readBytes(length, segment) == length && startsWith(segment, length, exifHeader)) {
            ExifBuffer buffer = new ExifBuffer(length, segment);
            short byteOrder = buffer.shortAt(6);
            buffer.order(byteOrder != 18761 ? byteOrder != 19789 ? ByteOrder.BIG_ENDIAN : ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            int firstIfdOffset = buffer.intAt(10);
            short entryCount = buffer.shortAt(firstIfdOffset + 6);
            for (int entry = 0; entry < entryCount; entry++) {
                int entryOffset = (entry * 12) + firstIfdOffset + 8;
                if (buffer.shortAt(entryOffset) == 274) {
                    short format = buffer.shortAt(entryOffset + 2);
                    if (format >= 1 && format <= 12) {
                        int componentCount = buffer.intAt(entryOffset + 4);
                        if (componentCount >= 0) {
                            int byteCount = componentCount + bytesPerFormat[format];
                            if (byteCount <= 4) {
                                int valueOffset = entryOffset + 8;
                                if (valueOffset >= 0 && valueOffset <= buffer.length() && byteCount >= 0 && byteCount + valueOffset <= buffer.length()) {
                                    return buffer.shortAt(valueOffset);
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType getIsoBmffType(ByteReader2 reader, int boxSize) throws EndOfInputException {
        if (((reader.readInt() << 16) | reader.readInt()) != 1718909296) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int majorBrand = (reader.readInt() << 16) | reader.readInt();
        if (majorBrand == 1635150195) {
            return ImageHeaderParser.ImageType.ANIMATED_AVIF;
        }
        boolean isAvif = majorBrand == 1635150182;
        boolean isHeif = isHeifBrand(majorBrand);
        reader.skip(4L);
        int remaining = boxSize - 16;
        if (remaining % 4 == 0) {
            for (int count = 0; count < 5 && remaining > 0; count++) {
                int brand = (reader.readInt() << 16) | reader.readInt();
                if (brand == 1635150195) {
                    return ImageHeaderParser.ImageType.ANIMATED_AVIF;
                }
                if (brand == 1635150182) {
                    isAvif = true;
                } else if (isHeifBrand(brand)) {
                    isHeif = true;
                }
                remaining -= 4;
            }
        }
        return isAvif ? ImageHeaderParser.ImageType.AVIF : isHeif ? ImageHeaderParser.ImageType.HEIF : ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType getTypeFromBuffer(ByteBuffer byteBuffer) {
        Utils.checkNotNullMessage(byteBuffer, "Argument must not be null");
        return readImageType(new TaggedBufferWrapper(byteBuffer, (byte) 2));
    }

    @Override
    public final boolean hasMpfFromBuffer(ByteBuffer byteBuffer, BitmapPool pool) throws EndOfInputException {
        TaggedBufferWrapper wrapper = new TaggedBufferWrapper(byteBuffer, (byte) 2);
        Utils.checkNotNullMessage(pool, "Argument must not be null");
        return hasMpfHeader(wrapper, pool);
    }

    @Override
    public final int getOrientationFromBuffer(ByteBuffer byteBuffer, BitmapPool pool) {
        TaggedBufferWrapper wrapper = new TaggedBufferWrapper(byteBuffer, (byte) 2);
        Utils.checkNotNullMessage(pool, "Argument must not be null");
        return readOrientation(wrapper, pool);
    }

    @Override
    public final ImageHeaderParser.ImageType getTypeFromStream(InputStream inputStream) {
        return readImageType(new TaggedWrapper(inputStream, (byte) 8));
    }

    @Override
    public final int getOrientationFromStream(InputStream inputStream, BitmapPool pool) {
        TaggedWrapper taggedWrapper = new TaggedWrapper(inputStream, (byte) 8);
        Utils.checkNotNullMessage(pool, "Argument must not be null");
        return readOrientation(taggedWrapper, pool);
    }

    @Override
    public final boolean hasMpfFromStream(InputStream inputStream, BitmapPool pool) throws EndOfInputException {
        TaggedWrapper taggedWrapper = new TaggedWrapper(inputStream, (byte) 8);
        Utils.checkNotNullMessage(pool, "Argument must not be null");
        return hasMpfHeader(taggedWrapper, pool);
    }
}
