/*
 * Wraps an OpenGL ES 2.0 program built from vertex and fragment source, and also reuses the same
 * five fields for two other jobs chosen by constructor: parsing one table of a transport stream
 * into payload readers, and loading pages of notifications. Each constructor fills the fields with
 * different types, and each method casts them back to the types its own constructor stored. So an
 * instance only supports the methods matching how it was built. The shader path compiles, links
 * and makes the program current, then indexes its active attributes and uniforms by name.
 */
package unnamed

import android.opengl.GLES20
import android.util.SparseArray
import android.util.SparseIntArray
import com.fenbevex.tusky.entity.Notification
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.withContext

class ShaderProgram : SectionPayloadConsumer, PagedLoader {

    /**
     * Holds a RendererSetup array, a ProgramVariable array, a RetryingCallRunner or a 5-byte
     * BitBuffer, depending on the constructor; a method that casts it to another type throws
     * ClassCastException.
     */
    @JvmField
    val attributes: Any?

    @JvmField
    val uniforms: Any?

    @JvmField
    val programId: Int

    /**
     * Like attributes, its type depends on the constructor: a name-to-ProgramVariable map, an
     * ItemHolder, a NotificationFilterKey or a SparseIntArray of pids.
     */
    @JvmField
    val attributeMap: Any?

    @JvmField
    val uniformMap: Any?

    companion object {
        /**
         * Compile the source as a shader of type [type] and attach it to the program indicated by
         * [program].
         */
        @JvmStatic
        @Throws(GlFailureException::class)
        fun compileAndAttachShader(program: Int, type: Int, source: String) {
            // The shader object is created, compiled and checked before it is attached, so a
            // compile failure is reported with the info log and the full source.
            val shaderId = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shaderId, source)
            GLES20.glCompileShader(shaderId)
            val result = IntArray(1)
            GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, result, 0)
            GlAssertions.checkCondition(
                GLES20.glGetShaderInfoLog(shaderId) + ", source: \n" + source, result[0] == GLES20.GL_TRUE
            )
            GLES20.glAttachShader(program, shaderId)
            // Deleting right after attaching only flags the shader in GL; it stays alive while
            // attached, so the program keeps it without this class holding the id.
            GLES20.glDeleteShader(shaderId)
            GlAssertions.checkError()
        }
    }

    /**
     * Array form used by sameAttributeAt and hasAttribute; both arrays must have the same length
     * so index i is valid in each.
     */
    constructor(
        attributes: Array<RendererSetup?>, uniforms: Array<SelectedTrack?>, attributeMap: ItemHolder?, uniformMap: Any?
    ) : super() {
        GlAssertions.checkArgument(attributes.size == uniforms.size)
        this.attributes = attributes
        // Uniforms are copied but attributes are kept as given, so later writes to the caller's
        // attributes array show through.
        this.uniforms = uniforms.clone()
        this.attributeMap = attributeMap
        this.uniformMap = uniformMap
        // Here programId is only the entry count, not a GL handle.
        programId = attributes.size
    }

    @Throws(GlFailureException::class)
    constructor(
        vertexSource: String, fragmentSource: String
    ) : super() {
        // Must run on a thread with a current GL context; every GL call below depends on it.
        programId = GLES20.glCreateProgram()
        val glCreateProgram = programId
        GlAssertions.checkError()
        compileAndAttachShader(glCreateProgram, GLES20.GL_VERTEX_SHADER, vertexSource)
        compileAndAttachShader(glCreateProgram, GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        GLES20.glLinkProgram(glCreateProgram)
        val result = IntArray(1)
        GLES20.glGetProgramiv(glCreateProgram, GLES20.GL_LINK_STATUS, result, 0)
        GlAssertions.checkCondition(
            "Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(glCreateProgram),
            result[0] == GLES20.GL_TRUE
        )
        // Makes this program current as a side effect of construction.
        GLES20.glUseProgram(glCreateProgram)

        // Build a map with all attributes by name.
        val attributeNames = HashMap<String, ProgramVariable>()
        attributeMap = attributeNames
        val numAttributes = IntArray(1)
        GLES20.glGetProgramiv(glCreateProgram, GLES20.GL_ACTIVE_ATTRIBUTES, numAttributes, 0)
        val attributeArray = arrayOfNulls<ProgramVariable>(numAttributes[0])
        attributes = attributeArray
        for (i in 0 until numAttributes[0]) {
            val bufferBase = IntArray(1)
            // The buffer is sized to the longest active attribute name, queried again on each
            // pass.
            GLES20.glGetProgramiv(programId, GLES20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH, bufferBase, 0)
            val location = bufferBase[0]
            val nameBuffer = ByteArray(location)
            GLES20.glGetActiveAttrib(
                programId, i, location, IntArray(
                    1
                ), 0, IntArray(
                    1
                ), 0, IntArray(1), 0, nameBuffer, 0
            )
            var position = 0
            // Stops at the first zero byte or the buffer end, so a 16-byte buffer holding a
            // 10-character name plus terminator yields a 10-character string.
            while (position < location && nameBuffer[position] != 0.toByte()) {
                ++position
            }
            val name = String(nameBuffer, 0, position)
            GLES20.glGetAttribLocation(programId, name)
            val attribute = ProgramVariable(27.toByte())
            attributeArray[i] = attribute
            attributeNames[name] = attribute
        }

        // Build a map with all uniforms by name.
        val uniformNames = HashMap<String, ProgramVariable>()
        uniformMap = uniformNames
        val numUniforms = IntArray(1)
        GLES20.glGetProgramiv(programId, GLES20.GL_ACTIVE_UNIFORMS, numUniforms, 0)
        val uniformArray = arrayOfNulls<ProgramVariable>(numUniforms[0])
        uniforms = uniformArray
        for (i in 0 until numUniforms[0]) {
            val bufferBase = IntArray(1)
            // Same scheme as the attribute loop: buffer sized to the longest active uniform name.
            GLES20.glGetProgramiv(programId, GLES20.GL_ACTIVE_UNIFORM_MAX_LENGTH, bufferBase, 0)
            val location = bufferBase[0]
            val nameBuffer = ByteArray(location)
            GLES20.glGetActiveUniform(
                programId,
                i,
                location,
                IntArray(1),
                0,
                IntArray(1),
                0,
                IntArray(1),
                0,
                nameBuffer,
                0
            )
            var position = 0
            while (position < location && nameBuffer[position] != 0.toByte()) {
                ++position
            }
            val name = String(nameBuffer, 0, position)
            GLES20.glGetUniformLocation(programId, name)
            val uniform = ProgramVariable(28.toByte())
            uniformArray[i] = uniform
            uniformNames[name] = uniform
        }
        // One error check covers all the queries made in both loops.
        GlAssertions.checkError()
    }

    constructor(
        parser: RetryingCallRunner?,
        callback: Account?,
        callers: Int,
        tags: NotificationFilterKey?,
        type: NotificationListener?
    ) : super() {
        attributes = parser
        uniforms = callback
        programId = callers
        attributeMap = tags
        uniformMap = type
    }

    /**
     * Table-parsing form: the TsDemuxer receives the tracks, the 5-byte BitBuffer is scratch space
     * for bit fields, and callbackIndex is the pid whose reader is dropped when parsing ends.
     */
    constructor(chunkIndex: TsDemuxer?, callbackIndex: Int) : super() {
        val initialStateVector = chunkIndex
        uniformMap = initialStateVector
        attributes = BitBuffer(5, ByteArray(5))
        uniforms = SparseArray<Any?>()
        attributeMap = SparseIntArray()

        programId = callbackIndex
    }

    override fun onFailure(ts: PacketBuffer) {
        val payloadReaders = uniforms as SparseArray<Any?>
        val trackIds = attributeMap as SparseIntArray
        val timestampAdjusters = attributes as BitBuffer
        val output = uniformMap as TsDemuxer
        val trackOutputs = output.readersByPid
        val pidFilter = output.seenPids
        // Anything but a first byte of 2, or a second byte without its top bit set, leaves all
        // demuxer state untouched.
        if (ts.readUnsignedByte() != 2) {
            return
        }
        val adjuster = output.timestampAdjusters.get(0) as Request
        val startPayload = ts.readUnsignedByte()
        if ((startPayload and 128) == 0) {
            return
        }
        ts.skipBytes(1)
        val sectionNumber = ts.readUnsignedShort()
        ts.skipBytes(3)
        // Two bytes are staged in the bit buffer, so for 0xE1 0x00 skipping 3 bits leaves 13 bits
        // of 0x100, giving pcrPid 256.
        ts.readBytes(0, 2, timestampAdjusters.data)
        timestampAdjusters.setPosition(0)
        timestampAdjusters.skipBits(3)
        output.pcrPid = timestampAdjusters.readBits(13)
        ts.readBytes(0, 2, timestampAdjusters.data)
        timestampAdjusters.setPosition(0)
        timestampAdjusters.skipBits(4)
        val programInfoLength = timestampAdjusters.readBits(12)
        // The program-level descriptors are skipped unread.
        ts.skipBytes(programInfoLength)
        // Both collections are emptied so this parse fully replaces any earlier set of entries.
        payloadReaders.clear()
        trackIds.clear()
        // Every byte left in the packet is counted as entry data; each entry uses 5 header bytes
        // plus its descriptor length.
        var remainingEntriesLength = ts.bytesLeft()
        var buffer: ByteArray
        while (remainingEntriesLength > 0) {
            // Entry header: 8-bit stream type, 13-bit pid and 12-bit descriptor length, with
            // reserved bits skipped between them.
            ts.readBytes(0, 5, timestampAdjusters.data)
            timestampAdjusters.setPosition(0)
            var tsType = timestampAdjusters.readBits(8)
            timestampAdjusters.skipBits(3)
            val pid = timestampAdjusters.readBits(13)
            timestampAdjusters.skipBits(4)
            val esInfoLength = timestampAdjusters.readBits(12)
            val descriptorsStartPosition = ts.position
            val endPosition = descriptorsStartPosition + esInfoLength
            var format = -1
            var language: String? = null
            var dvbSubtitleInfos: ArrayList<NamedBytes>? = null
            var channelCount = 0
            while (ts.position < endPosition) {
                var descriptorTag = ts.readUnsignedByte()
                val descriptorLength = ts.readUnsignedByte()
                var positionOfNextDescriptor = ts.position
                positionOfNextDescriptor += descriptorLength
                // A descriptor claiming more bytes than the entry has ends descriptor parsing, and
                // the read position then jumps to the entry end.
                if (positionOfNextDescriptor > endPosition) break
                if (descriptorTag == 0x05) {
                    val formatIdentifier = ts.readUnsignedInt()
                    if (formatIdentifier == 0x41432d33L) format = 129
                    else if (formatIdentifier == 0x45414333L) format = 135
                    else if (formatIdentifier == 0x41432d34L) format = 172
                    else if (formatIdentifier == 0x48455643L) format = 36
                } else {
                    // Each recognised tag overwrites format, so if several descriptors match, the
                    // last one wins.
                    if (descriptorTag == 0x6a) {
                        format = 129
                    } else if (descriptorTag == 0x7a) {
                        format = 135
                    } else {
                        if (descriptorTag == 0x7f) {
                            // Tag 0x7f carries a second tag byte that picks the format.
                            descriptorTag = ts.readUnsignedByte()
                            if (descriptorTag == 0x15) format = 172
                            else if (descriptorTag == 14) format = 136
                            else if (descriptorTag == 0x21) format = 139

                        } else if (descriptorTag == 0x7b) {
                            format = 138
                        } else if (descriptorTag == 0x0a) {
                            // Reads a trimmed 3-byte string as language and the next byte as
                            // channelCount, which is later stored as audioType.
                            language = ts.readString(3, StandardCharsets.UTF_8).trim()
                            channelCount = ts.readUnsignedByte()
                        } else if (descriptorTag == 0x59) {
                            val subtitleInfos = ArrayList<NamedBytes>()
                            // Each 8-byte record holds a trimmed 3-byte string, one skipped byte
                            // and 4 copied bytes, read until the descriptor end.
                            while (ts.position < positionOfNextDescriptor) {
                                val subtitleBytes = ts.readString(3, StandardCharsets.UTF_8).trim()
                                ts.readUnsignedByte()
                                buffer = ByteArray(4)
                                ts.readBytes(0, 4, buffer)
                                subtitleInfos.add(NamedBytes(subtitleBytes, buffer))
                            }
                            dvbSubtitleInfos = subtitleInfos
                            format = 89
                        } else {
                            if (descriptorTag == 0x6f) format = 257
                        }
                    }
                }
                // Skips whatever part of the descriptor its branch did not read, so every
                // descriptor advances by exactly its declared length.
                ts.skipBytes(positionOfNextDescriptor - ts.position)
            }
            ts.setPosition(endPosition)
            // The raw descriptor bytes of this entry are kept on the ShapeState alongside the
            // parsed values.
            val bytes = Arrays.copyOfRange(ts.data, descriptorsStartPosition, endPosition)
            val id = ShapeState()
            id.audioType = channelCount
            id.subtitleInfos =
                if (dvbSubtitleInfos == null) Collections.EMPTY_LIST else Collections.unmodifiableList(
                    dvbSubtitleInfos
                )
            id.descriptorBytes = bytes
            // Only types 5 and 6 take the format found in descriptors; other types keep their own
            // value. If no descriptor matched, format stays -1 and no reader is created.
            if (tsType == 0x06 || tsType == 0x05) tsType = format
            // For example, an entry with 6 descriptor bytes lowers the remaining count by 11.
            remainingEntriesLength -= esInfoLength + 5
            // A pid the demuxer has already seen gets no new reader, but its bytes have already
            // been counted.
            if (pidFilter.get(pid)) continue

            val tsPayloadReader =
                createPayloadReader(
                    tsType,
                    id, language, output.readerFactory
                )
            // Keys and values are the same pid, and payloadReaders is keyed identically, so index
            // i refers to the same pid in both.
            trackIds.put(pid, pid)
            payloadReaders.put(pid, tsPayloadReader)

        }
        val trackIdCount = trackIds.size()
        for (i in (0 until trackIdCount)) {
            val trackId = trackIds.keyAt(i)
            val trackPid = trackIds.valueAt(i)
            pidFilter.put(trackId, true)
            output.trackPids.put(trackPid, true)
            // A null slot comes from a stream type with no reader; the pid is still marked seen so
            // it is not reconsidered.
            val payloadReader = payloadReaders.valueAt(i) as FrameHandler?
            if (payloadReader != null) {
                // Each reader receives the shared timestamp adjuster from the demuxer's first slot
                // and an id built from the table's number, its pid and 8192.
                payloadReader.init(
                    adjuster, output.extractorOutput, IdGenerator2(
                        sectionNumber,
                        trackId,
                        8192
                    )
                )
                trackOutputs.put(trackPid, payloadReader)
            }
        }
        // Drops the reader registered under the pid given to the constructor, after the new tracks
        // have been added.
        trackOutputs.remove(programId)
        output.remainingPmts = 0
        // Tracks are declared ended and remainingPmts is cleared, so the demuxer expects no
        // further tables of this kind.
        output.extractorOutput.endTracks()
        output.tracksEnded = true
    }

    override fun onResponse(
        adjuster: Request,
        trackOutput: MediaTrackOutput,
        idGenerator: IdGenerator2
    ) {
    }

    private fun createPayloadReader(streamType: Int, id: ShapeState, language: String?, output: PayloadReaderFactory): Any? {
        // Maps a stream type, or a format substituted for it, to a reader; any other value,
        // including -1, yields null.
        when (streamType) {
            // Types 2 and 128 share the same video reader built by createTsPayload.
            2, 128 -> return createTsPayload(output, id)
            3, 4 -> return PesPacketReader(
                MpegAudioStreamReader(
                    language,
                    id.roleFlags(),
                    "video/mp2t"
                )
            )
            21 -> return PesPacketReader(MetadataStreamReader())
            27 -> return PesPacketReader(
                AvcStreamReader(
                    PesContext(
                        output.closedCaptionFormats(id), 0
                    ), false, false
                )
            )
            36 -> return PesPacketReader(
                HevcReader(
                    PesContext(
                        output.closedCaptionFormats(id),
                        0
                    )
                )
            )
            45 -> return PesPacketReader(MpeghStreamReader())
            89 -> return PesPacketReader(MetadataStreamReader(id.subtitleInfos as List<*>?))
            // Same reader class as 129 and 135 below, told apart only by the final argument: 1
            // here, 0 there.
            172 -> return PesPacketReader(
                DolbyAudioReader(
                    language,
                    id.roleFlags(),
                    "video/mp2t",
                    1
                )
            )
            // Wrapped as a section reader rather than a PES reader, like 134 below.
            257 -> return SectionPacketReader(
                RawSectionReader(
                    "application/vnd.dvb.ait",
                    27.toByte()
                )
            )
            // 136 and 138 share a DTS reader with 4096; 139 differs only by using 5408.
            136, 138 -> return PesPacketReader(
                DtsStreamReader(
                    language,
                    id.roleFlags(),
                    4096
                )
            )
            139 -> return PesPacketReader(
                DtsStreamReader(
                    language,
                    id.roleFlags(),
                    5408
                )
            )
            15 -> return PesPacketReader(
                AdtsStreamReader(id.roleFlags(), language, "video/mp2t", false)
            )
            16 -> return PesPacketReader(
                H263StreamReader(
                    PesContext(
                        output.closedCaptionFormats(
                            id
                        ), 1
                    )
                )
            )
            17 -> return PesPacketReader(LatmStreamReader(language, id.roleFlags()))
            129, 135 -> return PesPacketReader(
                DolbyAudioReader(
                    language,
                    id.roleFlags(),
                    "video/mp2t",
                    0
                )
            )
            134 -> return SectionPacketReader(
                RawSectionReader(
                    "application/x-scte35",
                    27.toByte()
                )
            )
            else -> return null
        }
    }

    private fun createTsPayload(output: PayloadReaderFactory, id: ShapeState): Any? {
        return PesPacketReader(
            Mpeg2VideoReader(
                PesContext(
                    output.closedCaptionFormats(
                        id
                    ), 1
                ), "video/mp2t"
            )
        )
    }

    @Throws(GlFailureException::class)
    fun enableAttribute(atrName: String): Int {
        // The location is looked up on every call rather than taken from the maps built in the
        // constructor.
        val attrPos = GLES20.glGetAttribLocation(programId, atrName)
        GLES20.glEnableVertexAttribArray(attrPos)
        // A name with no active attribute gives location -1, and enabling it leaves a GL error for
        // this check to see.
        GlAssertions.checkError()
        return attrPos
    }

    /**
     * Needs both instances built with the array constructor and i within both arrays; entries are
     * compared with equals, null-safely.
     */
    fun sameAttributeAt(d: ShaderProgram, i: Int): Boolean {
        return Objects.equals(
            (attributes as Array<RendererSetup?>)[i], (d.attributes as Array<RendererSetup?>)[i]
        ) && Objects.equals(
            (uniforms as Array<SelectedTrack?>)[i],
            (d.uniforms as Array<SelectedTrack?>)[i]
        )
    }

    fun hasAttribute(i: Int): Boolean {
        return (attributes as Array<RendererSetup?>)[i] != null
    }

    override suspend fun loadNotifications(maxId: String): NotificationPage {
        // Expects the five-value constructor: the runner, the account, the page size, the filter
        // and the listener.
        val handler = this.attributes as RetryingCallRunner
        val filter = this.attributeMap as NotificationFilterKey
        val result = (this.uniforms as Account).accountKey
        // The list of types is fetched on the runner's dispatcher before the request is built,
        // because both the included and excluded sets depend on it.
        val listTypes: List<Notification.Type> =
            withContext(handler.dispatcher, NotificationTypesQuery(handler, result, null))
        val api2 = handler.api
        val payload = this.programId
        val tag = filter.types
        val peerId = filter.includeAll

        // Selected types the fetched list knows of, plus UNKNOWN.
        val setTypes = LinkedHashSet<Notification.Type>()
        for (type in tag) {
            if (listTypes.contains(type) || type == Notification.Type.UNKNOWN) {
                setTypes.add(type)
            }
        }

        // Everything else, except chat messages, is excluded.
        val list = ArrayList<Notification.Type>()
        for (type in listTypes) {
            if (type != Notification.Type.CHAT_MESSAGE && !tag.contains(type)) {
                list.add(type)
            }
        }
        val excludes = list.map { it.presentation }
        // programId is passed as the page size and is reused below to decide whether the page was
        // full.
        val zp = api2.notifications(maxId, null, payload, setTypes, peerId, excludes)
        if (!zp.raw.successful) {
            // Any unsuccessful HTTP status aborts the load before the listener is told.
            throw HttpFailureException(zp)
        }
        // A null body counts as an empty page.
        val notificationValues = (zp.body as List<Notification>?) ?: emptyList()
        (this.uniformMap as NotificationListener).onLoaded(notificationValues)
        // The next key comes first from the max_id parameter of the Link header's next link.
        val sc = LinkHeaderParser.findNext(
            LinkHeaderParser.parse(
                zp.raw.headers.get(
                    "Link"
                )
            )
        )
        var nextKey = sc?.uri?.getQueryParameter("max_id")
        if (nextKey == null) {
            // Fall back to the last id, unless the page was not full.
            val last = notificationValues.lastOrNull()
            if (last != null) {
                nextKey = last.id
                // For example, with a page size of 20, a response of 20 items without a next link
                // pages on from the last item's id, while 15 items ends paging.
                if (nextKey == null || notificationValues.size < payload) {
                    nextKey = null
                }
            }
        }
        // A key equal to the one just requested is dropped, so the same page is never requested
        // twice in a row.
        val key = if (nextKey != null && nextKey != maxId) nextKey else null
        val list2 = notificationValues.map { n -> NotificationItem(n, n.id) }
        return NotificationPage(key, list2)
    }
}
