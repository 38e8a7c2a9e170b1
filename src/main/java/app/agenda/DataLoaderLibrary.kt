/*
 * Bundles several unrelated jobs in one class: building the Crashlytics settings URL, parsing an
 * SVG stream, answering id lookups and document size, correcting a camera stream map's output
 * sizes per device, and looking up entries by key bytes. Its three untyped slots (source, loader,
 * cache) mean whatever the constructor that ran put in them, and the type field records which
 * constructor that was. Each method casts the slots back to what its own constructor stored, so it
 * works only on an instance built that way; on any other it fails with a cast error. Where cache
 * serves as a map, methods memoise their results in it: output sizes per format, elements per id.
 */
package app.agenda

import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Size
import app.database.entities.Annotation2
import app.database.entities.Area
import app.database.entities.Artist
import app.database.entities.Day
import app.database.entities.Favorite
import app.database.entities.InfoCategory
import app.database.entities.InfoItem
import app.database.entities.Merchandise
import app.database.entities.Note
import app.database.entities.Performance
import app.database.entities.PerformanceWithDetails
import app.database.entities.Ticket
import app.database.entities.TicketCategory
import app.database.entities.TicketStatus
import app.input.StringBuilderAppender
import app.settings.JsonSerializers
import com.nortavan.core.database.FADatabase_Impl
import com.nortavan.core.database.entities.Annotation
import text.StringBuilders
import w1.E0
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream

/**
 * Library part of the merged DataLoader (Crashlytics settings URL, SVG parsing, camera output sizes,
 * keyboard actions): served packages are used instead. The app part, the DAO roles and the
 * Room relation loaders, is DataLoader.kt.
 */
class DataLoader {
    /**
     * Code of the constructor that built this instance, 12 to 17 here; DatabaseHolder switches on
     * the same field to choose a DAO role.
     */
    var type: Int = 0
    /**
     * None of the three slots is type-checked on assignment; every reader casts without checking,
     * so storing the wrong kind of object fails only later, at the read.
     */
    var source: Any? = null
    var loader: Any? = null
    var cache: Any? = null

    constructor() {
        // Leaves every slot null, so getKeyboardActions on such an instance always throws.
        type = 17
    }

    constructor(client: Fc.e_2, options: o7.a_2) {
        type = 12
        source = client
        loader = options
        // A concurrent map, so it can be read and written from several threads without outside
        // locking.
        cache = ConcurrentHashMap<Any, Any>()
    }

    constructor(value: E0) {
        type = 16
        // Only source is set; loader and cache stay null.
        source = value
    }

    constructor(appInfo: s8.b_2, settings: Pb.k) {
        type = 13
        source = appInfo
        loader = settings
        // settingsUrl reads this host from cache and the app info from source; it does not read
        // loader.
        cache = "firebase-settings.crashlytics.com"
    }

    constructor(map: StreamConfigurationMap, quirks: q2.a_2) {
        type = 15
        // Starts empty and fills per format as getOutputSizes runs.
        cache = HashMap<Any, Any>()
        HashMap<Any, Any>()
        HashMap<Any, Any>()
        // The stream configuration map is kept wrapped; getOutputSizes reads it back from the
        // wrapper's b field.
        source = v3.a_2(3, map)
        loader = quirks
    }

    constructor(primitiveClass: Class<*>) {
        type = 14
        // entriesFor reads this map; the class passed in is kept in cache.
        source = ConcurrentHashMap<Any, Any>()
        cache = primitiveClass
    }

    companion object {
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun settingsUrl(loader: DataLoader): URL {
            // The path segments are spi, v2, platforms, android, gmp, then appInfo.a, then
            // settings; Uri.Builder percent-encodes each segment and query value.
            val builder = Uri.Builder().scheme("https").authority(loader.cache as String).appendPath("spi")
                .appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appInfo = loader.source as s8.b_2
            val builder1 = builder.appendPath(appInfo.a).appendPath("settings")
            val androidInfo = appInfo.d
            // build_version comes from the d field's c, and display_version from its b.
            val builder2 = builder1.appendQueryParameter("build_version", androidInfo.c)
                .appendQueryParameter("display_version", androidInfo.b)
            return URL(builder2.build().toString())
        }

        @JvmStatic
        fun findElementById(container: z5.V_2, id: String): z5.X_2? {
            // The container is checked first and must itself be a z5.X_2, or the cast fails.
            val element = container as z5.X_2
            if (id == element.c) {
                return element
            }
            // Depth-first in child order. A child is compared before its own children are
            // searched, so the first match in document order wins. Non-z5.X_2 children are skipped
            // without descending into them. Returns null only when nothing in the tree matches.
            for (child in container.a() as List<z5.Z_2>) {
                if (child !is z5.X_2) {
                    continue
                }
                if (id == child.c) {
                    return child
                }
                if (child is z5.V_2) {
                    val found = findElementById(child, id)
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun parseSvg(input: InputStream): DataLoader? {
            // The parser's fields are reset before use, so each call starts from the same state.
            val parser = z5.I0_2()
            parser.a = null
            parser.b = null
            parser.c = false
            parser.e = false
            parser.f = null
            parser.g = null
            parser.h = false
            parser.i = null
            var stream = input
            // mark and reset need a stream that supports them, so any other stream is wrapped
            // first.
            if (!stream.markSupported()) {
                stream = BufferedInputStream(stream)
            }
            try {
                stream.mark(3)
                // Reads the first two bytes little-endian: 0x1F then 0x8B gives 31 + 139 × 256 =
                // 35615. On an empty stream each read returns -1, giving -257, so no match.
                val magic = stream.read() + (stream.read() shl 8)
                stream.reset()
                // GZIP magic number (0x8B1F)
                if (magic == 35615) {
                    stream = BufferedInputStream(GZIPInputStream(stream))
                }
            } catch (e: IOException) {
            }
            try {
                // Marks the start so the stream can be rewound within the first 4096 bytes read.
                stream.mark(4096)
                parser.B(stream)
            } finally {
                try {
                    // Runs even if parsing throws; closing the wrappers also closes the caller's
                    // stream. A parse exception still propagates, and only a close failure is
                    // logged.
                    stream.close()
                } catch (e: IOException) {
                    Log.e("SVGParser", "Exception thrown closing input stream")
                }
            }
            // Null when the parser stored no result.
            return parser.a
        }
    }

    /**
     * Returns (0, 0, width, height), or all -1 when no size can be given: width missing, g() true,
     * or a width or height unit of 9, 2 or 3.
     */
    fun documentBounds(): d1.b_2 {
        val svg = source as z5.S_2
        val width = svg.r
        val height = svg.s
        if (width != null && !width.g()) {
            val widthUnit = width.b
            if (widthUnit != 9 && widthUnit != 2 && widthUnit != 3) {
                val widthValue = width.c()
                val heightValue: Float
                if (height != null) {
                    if (height.g() || height.b == 9 || height.b == 2 || height.b == 3) {
                        return d1.b_2(-1.0f, -1.0f, -1.0f, -1.0f)
                    }
                    heightValue = height.c()
                } else {
                    val viewBox = (source as z5.S_2).o
                    // With no height, it is scaled by the viewBox ratio e/d: width 200 with d 100
                    // and e 50 gives 100. With no viewBox, the height equals the width.
                    heightValue = if (viewBox != null) viewBox.e * widthValue / viewBox.d else widthValue
                }
                return d1.b_2(0.0f, 0.0f, widthValue, heightValue)
            }
        }
        return d1.b_2(-1.0f, -1.0f, -1.0f, -1.0f)
    }

    fun getKeyboardActions(): w0.U_2 {
        // Read as nullable so a null slot raises the lateinit-style error below instead of a cast
        // failure; a non-null slot of another type still fails the cast.
        val keyboardActions = loader as w0.U_2?
        if (keyboardActions == null) {
            throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
        }
        return keyboardActions
    }

    /**
     * Results are memoised per format and returned as clones, so callers cannot change the cached
     * array. A null or empty answer from the map is logged and returned as is, never cached, so
     * the map is asked again next time.
     */
    fun getOutputSizes(format: Int): Array<Size>? {
        val sizesByFormat = cache as HashMap<Int, Array<Size>?>
        if (sizesByFormat.containsKey(format)) {
            return if (sizesByFormat[format] == null) null else sizesByFormat[format]!!.clone()
        }
        val outputSizes = ((source as v3.a_2).b as StreamConfigurationMap).getOutputSizes(format)
        if (outputSizes != null && outputSizes.size != 0) {
            val quirks = loader as q2.a_2
            val sizes = ArrayList<Size>(Arrays.asList(*outputSizes))
            // Extra sizes are added only when the b field of quirks is set, and then only on a
            // Motorola moto e5 play for format 34.
            if (quirks.b != null) {
                val extraSizes: Array<Size>
                if (format == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                    extraSizes = arrayOf(
                        Size(1920, 1080), Size(1440, 1080), Size(1280, 720),
                        Size(960, 720), Size(864, 480), Size(720, 480)
                    )
                } else {
                    extraSizes = arrayOf()
                }
                if (extraSizes.size > 0) {
                    sizes.addAll(Arrays.asList(*extraSizes))
                }
            }
            // The sizes to exclude depend on brand, device and the camera id held in the b field
            // of the quirks' c. All names are compared ignoring case. When y.k.a.e returns null,
            // nothing is excluded.
            val excludedSizesContainer = quirks.c as Db.h_2
            val excludedSizes: List<Size>
            if (y.k.a.e(y.l::class.java) == null) {
                excludedSizes = ArrayList()
            } else {
                val brand = Build.BRAND
                val isOnePlus6 = "OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)
                val cameraId = excludedSizesContainer.b
                // OnePlus6 and OnePlus6T share the same two sizes, for camera 0 and format 256
                // only.
                if (isOnePlus6) {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId.equals("0") && format == 256) {
                        deviceSizes.add(Size(4160, 3120))
                        deviceSizes.add(Size(4000, 3000))
                    }
                    excludedSizes = deviceSizes
                } else if (!"OnePlus".equals(brand, ignoreCase = true) || !"OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                    if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0") && (format == 34 || format == 35)) {
                            deviceSizes.add(Size(720, 720))
                            deviceSizes.add(Size(400, 400))
                        }
                        excludedSizes = deviceSizes
                    } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "ON7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                        // For camera 0, format 34 excludes eight sizes and format 35 the seven
                        // without 4128×3096. Camera 1 excludes its own list for both formats, and
                        // any other camera or format nothing.
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0")) {
                            if (format != 34) {
                                if (format == 35) {
                                    deviceSizes.add(Size(4128, 2322))
                                    deviceSizes.add(Size(3088, 3088))
                                    deviceSizes.add(Size(3264, 2448))
                                    deviceSizes.add(Size(3264, 1836))
                                    deviceSizes.add(Size(2048, 1536))
                                    deviceSizes.add(Size(2048, 1152))
                                    deviceSizes.add(Size(1920, 1080))
                                }
                            } else {
                                deviceSizes.add(Size(4128, 3096))
                                deviceSizes.add(Size(4128, 2322))
                                deviceSizes.add(Size(3088, 3088))
                                deviceSizes.add(Size(3264, 2448))
                                deviceSizes.add(Size(3264, 1836))
                                deviceSizes.add(Size(2048, 1536))
                                deviceSizes.add(Size(2048, 1152))
                                deviceSizes.add(Size(1920, 1080))
                            }
                        } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                            deviceSizes.add(Size(3264, 2448))
                            deviceSizes.add(Size(3264, 1836))
                            deviceSizes.add(Size(2448, 2448))
                            deviceSizes.add(Size(1920, 1920))
                            deviceSizes.add(Size(2048, 1536))
                            deviceSizes.add(Size(2048, 1152))
                            deviceSizes.add(Size(1920, 1080))
                        }
                        excludedSizes = deviceSizes
                    } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "J7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0")) {
                            if (format != 34) {
                                if (format == 35) {
                                    deviceSizes.add(Size(2048, 1536))
                                    deviceSizes.add(Size(2048, 1152))
                                    deviceSizes.add(Size(1920, 1080))
                                }
                            } else {
                                deviceSizes.add(Size(4128, 3096))
                                deviceSizes.add(Size(4128, 2322))
                                deviceSizes.add(Size(3088, 3088))
                                deviceSizes.add(Size(3264, 2448))
                                deviceSizes.add(Size(3264, 1836))
                                deviceSizes.add(Size(2048, 1536))
                                deviceSizes.add(Size(2048, 1152))
                                deviceSizes.add(Size(1920, 1080))
                            }
                        } else if (cameraId.equals("1") && (format == 34 || format == 35)) {
                            deviceSizes.add(Size(2576, 1932))
                            deviceSizes.add(Size(2560, 1440))
                            deviceSizes.add(Size(1920, 1920))
                            deviceSizes.add(Size(2048, 1536))
                            deviceSizes.add(Size(2048, 1152))
                            deviceSizes.add(Size(1920, 1080))
                        }
                        excludedSizes = deviceSizes
                    } else if (!"REDMI".equals(brand, ignoreCase = true) || !"joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                        ne.a_2.L(
                            "ExcludedSupportedSizesQuirk",
                            "Cannot retrieve list of supported sizes to exclude on this device."
                        )
                        excludedSizes = Collections.emptyList()
                    } else {
                        val deviceSizes = ArrayList<Size>()
                        if (cameraId.equals("0") && format == 256) {
                            deviceSizes.add(Size(9280, 6944))
                        }
                        excludedSizes = deviceSizes
                    }
                } else {
                    val deviceSizes = ArrayList<Size>()
                    if (cameraId.equals("0") && format == 256) {
                        deviceSizes.add(Size(4160, 3120))
                        deviceSizes.add(Size(4000, 3000))
                    }
                    excludedSizes = deviceSizes
                }
            }
            if (!excludedSizes.isEmpty()) {
                // Removal goes by Size equality, meaning the same width and height, and drops
                // every occurrence.
                sizes.removeAll(excludedSizes)
            }
            // An empty result is still cached and returned, as an empty array.
            if (sizes.isEmpty()) {
                ne.a_2.L("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
            }
            val correctedSizes = sizes.toTypedArray()
            sizesByFormat[format] = correctedSizes
            return correctedSizes.clone()
        }
        ne.a_2.L("StreamConfigurationMapCompat", "Retrieved output sizes array is null or empty for format $format")
        return outputSizes
    }

    fun entriesFor(bytes: ByteArray): List<Any?> {
        // An absent key gives an empty list rather than null.
        val entries = (source as ConcurrentHashMap<Any, Any>)[v7.g_2(bytes)] as List<Any?>?
        return entries ?: Collections.emptyList()
    }

    /**
     * Accepts a quoted or bare reference: matching double or single quotes are stripped and their
     * escaped quotes unescaped, then a backslash-newline is removed and \A becomes a newline. Only
     * a value of the form # plus an id resolves; anything else gives null. Example: '#a1' becomes
     * #a1, so the id looked up is a1.
     */
    fun resolveIri(iri: String?): z5.X_2? {
        var element: z5.X_2? = null
        if (iri == null) {
            return null
        }
        var value: String = iri
        if (value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length - 1).replace("\\\"", "\"")
        } else if (value.startsWith("'") && value.endsWith("'")) {
            value = value.substring(1, value.length - 1).replace("\\'", "'")
        }
        val unescaped = value.replace("\\\n", "").replace("\\A", "\n")
        if (unescaped.length > 1 && unescaped.startsWith("#")) {
            val id = unescaped.substring(1)
            if (id.length != 0) {
                // The root is checked before the memo, so it is never stored there.
                if (id == (source as z5.S_2).c) {
                    element = source as z5.S_2
                } else {
                    val elementsById = cache as HashMap<String, z5.X_2?>
                    // containsKey tells an id already searched without success, stored as null,
                    // from one never looked up, so a failed search runs only once per id.
                    if (elementsById.containsKey(id)) {
                        element = elementsById[id]
                    } else {
                        element = findElementById(source as z5.S_2, id)
                        elementsById[id] = element
                    }
                }
            }
        }
        return element
    }
}
