/*
 * Runs YouTubeHlsResolver against a YouTubeStub server that the base URL property points at, with
 * the app's request session created first. Each call to the resolver is suspending, so it runs in
 * runBlocking. A failed call is matched against its exception's shared instance.
 */
package app.youtube

import android.net.Uri
import app.http.RequestSessionHolder
import com.nortavan.core.foundation.requests.FAURLRequestSession
import com.nortavan.core.youtube.FAYouTube
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.youtube.YouTubeStub

/** The resolver against the video page stand-in (stubs/youtube), through the app's request session. */
@RunWith(RobolectricTestRunner::class)
class YouTubeHlsResolverTest {
    private lateinit var stub: YouTubeStub

    @Before
    fun start() {
        stub = YouTubeStub()
        System.setProperty(FAYouTube.BASE_URL_PROPERTY, stub.baseUrl)
        // The resolver sends its requests through the app's request session, so one has to exist
        // before it runs.
        FAURLRequestSession.create("http://127.0.0.1:1/")
    }

    @After
    fun stop() {
        stub.close()
        System.clearProperty(FAYouTube.BASE_URL_PROPERTY)
        // The client is closed and the holder cleared, so the next test creates its own session
        // and no connections are left open.
        RequestSessionHolder.instance?.client?.close()
        RequestSessionHolder.instance = null
    }

    @Test
    fun anIdALinkAndAShortLinkResolveToTheHeldVideosManifest(): Unit = runBlocking {
        val manifest = Uri.parse(stub.hlsManifestUrl("abc123"))
        // A bare id, a watch link and a short link must all resolve to the manifest URL of the
        // same id.
        for (input in listOf("abc123", "https://www.youtube.com/watch?v=abc123", "https://youtu.be/abc123")) {
            assertEquals(input, manifest, YouTubeHlsResolver(input)())
        }
    }

    @Test
    fun anUnknownIdIsHlsNotFoundAndAnUnreachableHostAnInvalidResponse(): Unit = runBlocking {
        // The failures are singleton instances, so they are compared by identity with assertSame.
        assertSame(HlsNotFoundException.instance, runCatching { YouTubeHlsResolver("nope404")() }.exceptionOrNull())

        // The base URL is switched mid-test to the address the test treats as unreachable, so the
        // second resolve fails at the transport and not at the page.
        System.setProperty(FAYouTube.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        assertSame(InvalidResponseException.instance, runCatching { YouTubeHlsResolver("abc123")() }.exceptionOrNull())
    }
}
