/*
 * Gathers unrelated top-level helpers. It picks and caches a telemetry logger, builds an
 * app-indexing upload request and finds a system emoji font provider. It also creates ad mediation
 * errors, converts multi-factor records, awaits coroutine jobs, parses a keyset and builds star
 * and polygon shapes. Other helpers match shape features by midpoint distance and probe image
 * streams or buffers with a list of parsers. The only state shared across calls is _cronetEngine,
 * guarded by cronetLock, and capabilityLock, which is taken by each log wrapper and again inside
 * logInternal.
 */
@file:JvmMultifileClass
@file:JvmName("MiscUtils")

package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.bumptech.glide.load.ImageHeaderParser
import com.facebook.AccessToken
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzahy
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.net.UnknownHostException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Locale

/**
 * Holds the object chosen by cronetEngine; once it is set, cronetEngine returns it without
 * re-checking the API level, context or source.
 */
var _cronetEngine: nl4? = null

// Guards the lazy creation of the telemetry logger.
private val cronetLock = Any()

var cachedFlag: Boolean? = null

val defaultHandler = s7()

val defaultCallback = ge1(29)

/**
 * Monitor taken by every log wrapper and again by logInternal; JVM monitors are reentrant, so the
 * nested acquisition by the same thread does not block.
 */
val capabilityLock = Any()

val defaultComparator = ic6(17)

val defaultFactory = jq6(15)

/**
 * Returns the cached logger, creating it at most once under cronetLock: ih0 when the API level and
 * telemetry setting allow it, otherwise c44.
 */
fun cronetEngine(context: Context, source: eh0): nl4 {
    synchronized(cronetLock) {
        // Only runs while nothing is cached, so the first caller's context and source decide the
        // result for all later calls.
        if (_cronetEngine == null && Build.VERSION.SDK_INT >= 30) {
            val telemetryByDefault = source == eh0.CRONET_SOURCE_PLATFORM || source == eh0.CRONET_SOURCE_PLAY_SERVICES
            // Reads the telemetry flag through jh0.B(context); when the key is absent, the default
            // is true only for the platform or Play services sources.
            if (jh0.B(context).getBoolean("android.net.http.EnableTelemetry", telemetryByDefault)) {
                try {
                    _cronetEngine = ih0()
                } catch (e: Exception) {
                    // Falls back to the default logger below.
                }
            }
        }
        // Reached below API 30, when telemetry is off, or when ih0 threw; this guarantees the
        // value is non-null before the !! below.
        if (_cronetEngine == null) {
            _cronetEngine = c44()
        }
        return _cronetEngine!!
    }
}

/**
 * Builds a request that posts the app-indexing tree for the given application.
 *
 * @param tree The serialized tree.
 * @param token The user's access token.
 * @param applicationId The app's ID.
 * @return the request, with its callback set.
 */
fun uploadAppIndexTree(tree: String, token: AccessToken, applicationId: String): com.facebook.t {
    com.facebook.t.j
    // Builds the path "<applicationId>/app_indexing", for example "123/app_indexing"; Locale.US
    // keeps the formatting independent of the device locale.
    val request = com.facebook.b.v(token, String.format(Locale.US, "%s/app_indexing", *arrayOf<Any?>(applicationId)), null, null)
    // Reuses any parameters already on the request, so values set by com.facebook.b.v are kept
    // alongside the ones added here.
    val parameters: Bundle = request.d ?: Bundle()
    parameters.putString("tree", tree)
    val context: Context = com.facebook.n.a()
    // An unknown package gives an empty version string instead of failing the whole request.
    val versionName: String = try {
        context
          .getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
    parameters.putString("app_version", versionName)
    parameters.putString("platform", "android")
    parameters.putString("request_type", "app_indexing")
    parameters.putString("device_session_id", o60.a())
    // Writing the bundle back is needed when a fresh Bundle was created because request.d was
    // null.
    request.d = parameters
    request.j(vh(1))
    return request
}

/**
 * Looks up a system-installed emoji font provider and builds a font-request config for it.
 * Returns null when no such provider is found.
 */
fun createEmojiFontConfig(context: Context): op2? {
    // On API 28 and above yn0 supplies the signature lookup used below; older versions use ti2.
    val helper: ti2 = if (Build.VERSION.SDK_INT >= 28) {
      yn0()
    } else {
      ti2()
    }
    val packageManager = context.packageManager
    te5.w(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    val matchingProviders = packageManager.queryIntentContentProviders(intent, 0)
    var systemProviderInfo: ProviderInfo? = null
    // Takes the first matching provider whose app carries FLAG_SYSTEM; entries without
    // providerInfo or applicationInfo are skipped, so a provider from an app without that flag is
    // never used.
    for (resolveInfo in matchingProviders) {
      val providerInfo = resolveInfo.providerInfo ?: continue
      val applicationInfo = providerInfo.applicationInfo
      if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
        systemProviderInfo = providerInfo
        break
      }
    }
    val config: mp2?
    config = if (systemProviderInfo != null) {
      try {
        val authority = systemProviderInfo.authority
        val packageName = systemProviderInfo.packageName
        // Can throw NameNotFoundException if the package is no longer found, which is caught below
        // and turns into a null result.
        val signatures = helper.n(packageManager, packageName)
        val certs = ArrayList<ByteArray>()
        for (signature in signatures) {
          certs.add(signature.toByteArray())
        }
        // Wraps all signatures into one inner list, so every signature belongs to a single
        // certificate set.
        val certsList = listOf(certs)
        mp2(
          authority,
          packageName,
          "emojicompat-emoji-font",
          certsList
        )
      } catch (e: PackageManager.NameNotFoundException) {
        // Logs the failure and yields no config, so the function returns null instead of throwing.
        Log.wtf(
          "emoji2.text.DefaultEmojiConfig", e
        )
        null
      }
    } else {
      null
    }
    return if (config != null) {
      op2(np2(context, config))
    } else {
      null
    }
}

fun createAdError(code: Int, message: String): AdError {
    return AdError(code, message, "com.google.ads.mediation.pangle")
}

/**
 * Fixed code 103 under the Pangle mediation domain, used for child-directed requests.
 */
fun createChildUserError(): AdError {
    return AdError(
        103,
        "MobileAds.getRequestConfiguration() indicates the user is a child. Pangle SDK V71 or higher does not support child users.",
        "com.google.ads.mediation.pangle"
    )
}

/**
 * Same shape as createAdError but under the "com.pangle.ads" domain, separating SDK errors from
 * adapter errors.
 */
fun createSdkError(code: Int, message: String): AdError {
    return AdError(code, message, "com.pangle.ads")
}

/**
 * Phone takes priority: a non-empty zze() builds a PhoneMultiFactorInfo even if zzb() is also set;
 * otherwise a non-null zzb() builds a TOTP entry; anything else returns null.
 */
fun getMultiFactorInfo(mfaInfo: zzahy?): MultiFactorInfo? {
    if (mfaInfo == null) {
      return null
    }
    if (!TextUtils.isEmpty(mfaInfo.zze())) {
      return PhoneMultiFactorInfo(
        mfaInfo.zzd(), mfaInfo.zzc(), mfaInfo.zza(), Preconditions.checkNotEmpty(mfaInfo.zze())
      )
    }
    if (mfaInfo.zzb() != null) {
      return TotpMultiFactorInfo(
        mfaInfo.zzd(),
        mfaInfo.zzc(),
        mfaInfo.zza(),
        Preconditions.checkNotNull(mfaInfo.zzb(),"totpInfo cannot be null.")
      )
    }
    return null
}

/**
 * Entries that convert to null are dropped; null or empty input returns a new empty list, never
 * null.
 */
fun getMultiFactorInfoList(list: List<zzahy>?): ArrayList<MultiFactorInfo> {
    if (list != null && !list.isEmpty()) {
      val result = ArrayList<MultiFactorInfo>()
      for (mfaInfo in list) {
        val multiFactorInfo = getMultiFactorInfo(mfaInfo)
        if (multiFactorInfo != null) {
          result.add(multiFactorInfo)
        }
      }
      return result
    }
    return ArrayList<MultiFactorInfo>()
}

/**
 * Joins the jobs one after another in argument order; it resumes only after the last one is
 * joined.
 */
suspend fun joinAll(vararg jobs: ba3) {
    for (job in jobs) {
        job.join()
    }
}

/**
 * Returns a new a90 that has already been handed the value through G.
 */
fun createCompleted(value: Any?): a90 {
    val deferred = a90()
    deferred.G(value)
    return deferred
}

fun formatEntry(code: Int, text: String): String {
    return c76.j(code, text)
}

fun logToAdsSdk(message: String) {
    ads_mobile_sdk.gq0.a
    // Prefixes "4: " to the message before passing it on.
    ads_mobile_sdk.gq0.b("4: " + message)
}

// Formats the cause of a log entry; the formatted text is not emitted.
fun logInternal(message: String, e: Throwable?) {
    val details: String? = if (e == null) {
        null
    } else {
        synchronized(capabilityLock) {
            var cause: Throwable? = e
            var result: String
            // Walks the cause chain from e; if any cause is an UnknownHostException, a short label
            // replaces the trace, otherwise the full stack trace of e is used, trimmed and with
            // tabs widened to four spaces.
            while (true) {
                if (cause == null) {
                    result = Log.getStackTraceString(e).trim { it <= ' ' }.replace("\t", "    ")
                    break
                }
                if (cause is UnknownHostException) {
                    result = "UnknownHostException (no network)"
                    break
                }
                cause = cause.cause
            }
            result
        }
    }
    if (!TextUtils.isEmpty(details)) {
        details!!.replace("\n", "\n  ")
    }
}

/**
 * An empty collection returns eb2.b at once; otherwise the deferreds are copied to an array and
 * awaited together through bq.
 */
suspend fun awaitAllResults(deferreds: Collection<rq0>): Any? {
    if (deferreds.isEmpty()) {
        return eb2.b
    }
    return bq(deferreds.toTypedArray()).a()
}

/**
 * Protobuf parse failures at either stage surface as GeneralSecurityException("invalid keyset");
 * tg3.a checks the parsed keyset before tg3.c wraps it. An IOException goes to
 * throwSecurityMessage, and null is returned only if that call returns.
 */
@Throws(GeneralSecurityException::class)
fun parseKeyset(serialized: String): tg3? {
    try {
      val reader = ec3(ByteArrayInputStream(serialized.toByteArray(ec3.b)))
      val keysetBytes = try {
        reader.c().d()
      } catch (e: InvalidProtocolBufferException) {
        throw GeneralSecurityException("invalid keyset")
      }
      try {
        val keyset = qg3.F(keysetBytes, mg2.a())
        tg3.a(keyset)
        return tg3.c(keyset)
      } catch (e: InvalidProtocolBufferException) {
        throw GeneralSecurityException("invalid keyset")
      }
    } catch (e: IOException) {
      ExceptionThrower.throwSecurityMessage("Parse keyset failed")
      return null
    }
}

/**
 * Accepts only an innerRadius strictly between 0 and 1; the outer radius is fixed at 1. The array
 * holds four floats per vertex: an outer x,y followed by an inner x,y.
 */
fun createStarShape(numVerticesPerRadius: Int, innerRadius: Float, rounding: jf0): ns4? {
    if (!(innerRadius <= 0.0f)) {
      if (!(innerRadius >= 1.0f)) {
        val fArr: FloatArray = FloatArray(numVerticesPerRadius * 4)
        var vertex = 0
        var offset = 0
        while (vertex < numVerticesPerRadius) {
          // The angle step is qx5.b divided by the vertex count; outer points use even multiples
          // of it and inner points odd multiples, so they alternate. For example, 5 vertices give
          // 20 floats, with outer points at steps 0,2,4,6,8 and inner points at 1,3,5,7,9.
          val e: Float = qx5.b / numVerticesPerRadius.toFloat()
          val e2 = qx5.e(1.0f, 2.0f * e * vertex.toFloat())
          fArr[offset + 0] = 0.0f + zv2.x(e2)
          fArr[offset + 1] = 0.0f + zv2.y(e2)
          val e3 = qx5.e(innerRadius, (e * ((vertex * 2) + 1).toFloat()))
          fArr[offset + 2] = 0.0f + zv2.x(e3)
          fArr[offset + 3] = 0.0f + zv2.y(e3)
          vertex += 1
          offset += 4
        }
        // The interleaved outer and inner points go to ei2.b together with the rounding.
        return ei2.b(fArr, rounding, null, .0f, 0.0f)
      }
      ExceptionThrower.throwIllegalArgument("innerRadius must be less than radius")
      return null
    }
    ExceptionThrower.throwIllegalArgument("Star radii must both be greater than 0")
    return null
}

fun createRegularPolygon(mask: Int): ns4? {
    // Bit 0 of mask selects 8 sides; otherwise 10. The radius passed is 1 divided by cos(qx5.b /
    // n).
    val n = if ((mask and 1) != 0) 8 else 10
    return ei2.a(n, 1.0f / Math.cos((qx5.b / n).toDouble()).toFloat(), jf0(2), null)
}

/**
 * logWarning, logVerbose and logInfo behave the same way: each takes capabilityLock and passes no
 * throwable.
 */
fun logDebug(message: String) {
    synchronized(capabilityLock) {
        logInternal(message, null)
    }
}

/**
 * logErrorWithCause behaves the same way, passing the throwable through to logInternal for
 * formatting.
 */
fun logException(message: String, e: Throwable?) {
    synchronized(capabilityLock) {
        logInternal(message, e)
    }
}

fun logWarning(message: String) {
    synchronized(capabilityLock) {
        logInternal(message, null)
    }
}

// Matches each feature of the first list to the closest remaining feature of the second list, in order.
fun mapFeatures(from: dl3, to: dl3): ArrayList<*>? {
    // The first pass finds the index in to closest to from[0]; only a strictly smaller distance
    // replaces the current best, so ties keep the earlier index.
    val candidates = b73(0, to.size - 1, 1).iterator()
    if (candidates.d) {
        var best = candidates.nextInt()
        if (candidates.d) {
            var bestDistance = featureDistance((from.get(0) as ih4).b, (to.get(best) as ih4).b)
            do {
                val candidate = candidates.nextInt()
                val distance = featureDistance((from.get(0) as ih4).b, (to.get(candidate) as ih4).b)
                if (java.lang.Float.compare(bestDistance, distance) > 0) {
                    best = candidate
                    bestDistance = distance
                }
            } while (candidates.d)
        }
        val fromCount = from.a()
        val toCount = to.a()
        val result = d70.L(arrayOf(to.get(best) as ih4))
        var index = best
        // Each later feature searches forward from the previous match up to best minus the number
        // of features still left, wrapped by toCount. For example, with toCount 6, fromCount 3 and
        // best 4, feature 1 gets end 2, lifted to 8, so it searches 5..8, which is indices
        // 5,0,1,2.
        for (featureIndex in 1 until fromCount) {
            var end = best - (fromCount - featureIndex)
            if (end <= index) {
                end += toCount
            }
            index += 1
            val range = b73(index, end, 1).iterator()
            // The search range is empty when no positions remain for this feature; this fails the
            // same way as an empty to list.
            if (!range.d) {
                ExceptionThrower.throwNoSuchElement()
                return null
            }
            // The index stays unwrapped so it can be compared with end on the next pass; it is
            // reduced modulo toCount only when reading from to.
            index = range.nextInt()
            if (range.d) {
                var bestDistance = featureDistance((from.get(featureIndex) as ih4).b, (to.get(index % toCount) as ih4).b)
                do {
                    val candidate = range.nextInt()
                    val distance = featureDistance((from.get(featureIndex) as ih4).b, (to.get(candidate % toCount) as ih4).b)
                    if (java.lang.Float.compare(bestDistance, distance) > 0) {
                        index = candidate
                        bestDistance = distance
                    }
                } while (range.d)
            }
            result.add(to.get(index % toCount) as ih4)
        }
        return result
    }
    ExceptionThrower.throwNoSuchElement()
    return null
}

fun logVerbose(message: String) {
    synchronized(capabilityLock) {
        logInternal(message, null)
    }
}

fun logErrorWithCause(message: String, e: Throwable?) {
    synchronized(capabilityLock) {
        logInternal(message, e)
    }
}

// Squared distance between the midpoints of two features; corners of differing kind never match.
fun featureDistance(first: si2, second: si2): Float {
    val firstCubics = first.a
    val secondCubics = second.a
    // Two qi2 corners whose d values differ get the largest float, so mapFeatures only picks such
    // a pair when no other candidate is nearer.
    if (first is qi2 && second is qi2 && first.d != second.d) {
        return Float.MAX_VALUE
    }
    // Each midpoint averages a[0],a[1] of the cubic from c70.g0 with a(),b() of the cubic from
    // c70.n0; for example, (0,0) and (4,2) give (2,1). The square root is skipped, which keeps the
    // ordering the same.
    val firstStartX = (c70.g0(firstCubics) as ph0).a[0]
    val firstX = ((c70.n0(firstCubics) as ph0).a() + firstStartX) / 2.0f
    val firstStartY = (c70.g0(firstCubics) as ph0).a[1]
    val firstY = ((c70.n0(firstCubics) as ph0).b() + firstStartY) / 2.0f
    val secondStartX = (c70.g0(secondCubics) as ph0).a[0]
    val secondX = ((c70.n0(secondCubics) as ph0).a() + secondStartX) / 2.0f
    val secondStartY = (c70.g0(secondCubics) as ph0).a[1]
    val secondY = ((c70.n0(secondCubics) as ph0).b() + secondStartY) / 2.0f
    val dx = firstX - secondX
    val dy = firstY - secondY
    return dy * dy + dx * dx
}

/**
 * Returns the first result other than -1 from the parsers in list order, or -1 for null input or
 * when every parser returns -1.
 */
fun getOrientation(parsers: List<*>, input: InputStream?, arrayPool: s8): Int {
    var orientation = -1
    if (input == null) {
        return -1
    }
    var stream: InputStream = input
    // Streams without mark support are wrapped in mm4, using arrayPool, so every parser can be
    // rewound to the same start.
    if (!stream.markSupported()) {
        stream = mm4(stream, arrayPool)
    }
    // The mark limit of 5,242,880 bytes bounds how far a parser may read before reset can still
    // rewind.
    stream.mark(5242880)
    val size = parsers.size
    for (index in 0 until size) {
        val parser = parsers[index] as k13
        val result = try {
            parser.a(stream, arrayPool)
        } finally {
            // Runs in finally, so the next parser starts at the beginning even when this one
            // throws.
            stream.reset()
        }
        if (result != -1) {
            orientation = result
            break
        }
    }
    return orientation
}

/**
 * Same rewind scheme as getOrientation; the first type other than UNKNOWN wins.
 */
fun getImageType(parsers: List<*>, input: InputStream?, arrayPool: s8): ImageHeaderParser.ImageType {
    if (input == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }
    var stream: InputStream = input
    if (!stream.markSupported()) {
        stream = mm4(stream, arrayPool)
    }
    stream.mark(5242880)
    val size = parsers.size
    for (index in 0 until size) {
        val parser = parsers[index] as k13
        val type = try {
            parser.f(stream)
        } finally {
            stream.reset()
        }
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

/**
 * The buffer's position is reset to 0 after each parser, even when one throws, so every parser
 * reads from the start.
 */
fun getImageType(parsers: List<*>, buffer: ByteBuffer?): ImageHeaderParser.ImageType {
    if (buffer == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }
    val size = parsers.size
    for (index in 0 until size) {
        val parser = parsers[index] as k13
        val type = try {
            parser.e(buffer)
        } finally {
            bw.a
            (buffer as Buffer).position(0)
        }
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

fun logInfo(message: String) {
    synchronized(capabilityLock) {
        logInternal(message, null)
    }
}

/**
 * Read fresh from the current request configuration on each access; it is true if either the
 * child-directed tag or the under-age tag equals 1.
 */
val isChildDirected: Boolean
    get() = MobileAds.getRequestConfiguration().run { tagForChildDirectedTreatment == 1 || tagForUnderAgeOfConsent == 1 }

/**
 * Joins each job in the collection's iteration order, like joinAll.
 */
suspend fun awaitAll(jobs: Collection<ba3>) {
    for (job in jobs) {
        job.join()
    }
}
